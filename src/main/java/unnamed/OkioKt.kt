/*
 * Kotlin extension shortcuts that turn files, streams and sockets into BufferSink or ByteSource
 * values by delegating to OkioJvm, plus wrappers that add buffering.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

@Throws(FileNotFoundException::class)
public fun File.sink(): BufferSink = OkioJvm.sink(this)

public fun blackholeSink(): BufferSink = createDefaultSource()

/**
 * Each buffered() wraps its receiver in a buffered view.
 */
public fun BufferSink.buffered(): BufferedSink = asBufferedSource(this)

public fun ByteSource.buffered(): BufferedSource = asSource(this)

/**
 * True when OkioJvm recognizes this AssertionError as the Android getsockname error; the check is
 * delegated entirely.
 */
public val AssertionError.isAndroidGetsocknameError get() = OkioJvm.isAndroidGetsocknameError(this)

/**
 * append defaults to true; callers pass false to overwrite.
 */
@Throws(FileNotFoundException::class)
public fun File.appendingSink(append: Boolean = true): BufferSink = OkioJvm.appendingSink(this, append)

public fun OutputStream.sink(): BufferSink = OkioJvm.sink(this)

@Throws(IOException::class)
public fun Socket.sink(): BufferSink = OkioJvm.sink(this)

@Throws(FileNotFoundException::class)
public fun File.source(): ByteSource = OkioJvm.source(this)

public fun InputStream.source(): ByteSource = OkioJvm.source(this)

@Throws(IOException::class)
public fun Socket.source(): ByteSource = OkioJvm.source(this)
