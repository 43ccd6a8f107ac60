/*
 * Error body model that converts into ApiError and supplies a fixed fallback when a body cannot be
 * parsed.
 */
package com.uc.android.model

import unnamed.ApiError

data class ErrorResponse(
    val error: String,
    val errorMessage: String,
    val messageId: Int,
    val status: Int
) {

    /**
     * Passes status, error and errorMessage to ApiError and drops messageId.
     */
    fun toError(): ApiError {
        return ApiError(status, error, errorMessage)
    }

    companion object {

        /**
         * The fallback always has status 400 and messageId -1.
         */
        fun createParsingError(): ErrorResponse {
            return ErrorResponse(
                error = "parsing_error",
                errorMessage = "Exception parsing error response body",
                messageId = -1,
                status = 400
            )
        }
    }
}
