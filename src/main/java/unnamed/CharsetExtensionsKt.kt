/*
 * Extension helpers that read a charset parameter into a Charset, or attach one built from a
 * Charset to ds0 values.
 */
package unnamed

import java.nio.charset.Charset

/**
 * Yields null when c gives no name, or when the name is malformed or unsupported, since both of
 * those exceptions extend IllegalArgumentException.
 */
fun vw2.parseCharset(): Charset? = this.c("charset")?.let { name ->
  try { Charset.forName(name) } catch (ex: IllegalArgumentException) { null }
}

fun ds0.withCharset(charset: Charset) = this.i("charset", bd0.i(charset))

// application/json keeps its content type without a charset parameter
fun ds0.withCharsetUnlessJson(charset: Charset): ds0 {
    return if (f().lowercase() == "application" &&
            e().lowercase() == "json") this
    else i("charset", bd0.i(charset))
}
