/*
 * Each sendLogs call hands a new SettingsLogsException, with message "Send logs", to Logger4.e.
 */
package com.uc.android.util.debug

import unnamed.Logger4

class LogSender {

    inner class SettingsLogsException(message: String) : Exception(message)

    fun sendLogs() {
        val exception = SettingsLogsException("Send logs")

        Logger4.e(exception)
    }

}
