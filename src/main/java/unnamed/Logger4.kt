/*
 * Writes to the Android log at debug, info, warn and error levels. Each level method uses the
 * UC_LOG tag when no tag or a null tag is given. Messages of any type are turned into text first.
 * All the other names are one-line aliases that forward to a level method, so changing a level
 * method changes every alias of it.
 */
package unnamed

import android.util.Log

/**
 * The app's static log facade (android.util.Log). Logger, AppLog and the static Logger3 calls were
 * pointed here; the aliases below are the other names callers use for the same four levels.
 */
object Logger4 {

    const val DEFAULT_TAG = "UC_LOG"

    /**
     * For example, text(42) gives "42" and text(null) gives "null", so Log is never handed a null
     * message.
     */
    private fun text(message: Any?): String = message?.toString() ?: "null"

    @JvmStatic fun debug(message: Any?) { Log.d(DEFAULT_TAG, text(message)) }
    @JvmStatic fun debug(tag: String?, message: Any?) { Log.d(tag ?: DEFAULT_TAG, text(message)) }
    @JvmStatic fun info(message: Any?) { Log.i(DEFAULT_TAG, text(message)) }
    @JvmStatic fun info(tag: String?, message: Any?) { Log.i(tag ?: DEFAULT_TAG, text(message)) }
    @JvmStatic fun warn(message: Any?) { Log.w(DEFAULT_TAG, text(message)) }
    @JvmStatic fun warn(tag: String?, message: Any?) { Log.w(tag ?: DEFAULT_TAG, text(message)) }
    @JvmStatic fun error(message: Any?) { Log.e(DEFAULT_TAG, text(message)) }
    @JvmStatic fun error(tag: String?, message: Any?) { Log.e(tag ?: DEFAULT_TAG, text(message)) }
    /**
     * The logged message is the throwable's message, or "error" when the throwable or its message
     * is null. Passing the throwable makes Log append its stack trace.
     */
    @JvmStatic fun error(throwable: Throwable?) { Log.e(DEFAULT_TAG, throwable?.message ?: "error", throwable) }
    @JvmStatic fun error(tag: String?, message: Any?, throwable: Throwable?) { Log.e(tag ?: DEFAULT_TAG, text(message), throwable) }

    /**
     * log, d, logDebug, logMessage, logWithTag and logTagged all write at debug level.
     */
    @JvmStatic fun log(message: Any?) = debug(message)
    @JvmStatic fun log(tag: String?, message: Any?) = debug(tag, message)
    @JvmStatic fun d(message: Any?) = debug(message)
    @JvmStatic fun d(tag: String?, message: Any?) = debug(tag, message)
    @JvmStatic fun logDebug(message: Any?) = debug(message)
    @JvmStatic fun logDebug(tag: String?, message: Any?) = debug(tag, message)
    @JvmStatic fun logMessage(message: Any?) = debug(message)
    @JvmStatic fun logWithTag(tag: String?, message: Any?) = debug(tag, message)
    @JvmStatic fun logTagged(tag: String?, message: Any?) = debug(tag, message)
    /**
     * i writes at info level, while w and logWarning write at warn level.
     */
    @JvmStatic fun i(message: Any?) = info(message)
    @JvmStatic fun i(tag: String?, message: Any?) = info(tag, message)
    @JvmStatic fun w(message: Any?) = warn(message)
    @JvmStatic fun w(tag: String?, message: Any?) = warn(tag, message)
    @JvmStatic fun logWarning(tag: String?, message: Any?) = warn(tag, message)
    /**
     * e, logError, logException, logThrowable and exception write at error level. The throwable
     * forms keep the stack trace.
     */
    @JvmStatic fun e(message: Any?) = error(message)
    @JvmStatic fun e(throwable: Throwable?) = error(throwable)
    @JvmStatic fun e(tag: String?, message: Any?) = error(tag, message)
    @JvmStatic fun logError(throwable: Throwable?) = error(throwable)
    @JvmStatic fun logError(message: Any?) = error(message)
    @JvmStatic fun logError(tag: String?, message: Any?) = error(tag, message)
    @JvmStatic fun logException(throwable: Throwable?) = error(throwable)
    @JvmStatic fun logThrowable(throwable: Throwable?) = error(throwable)
    @JvmStatic fun exception(throwable: Throwable?) = error(throwable)
}
