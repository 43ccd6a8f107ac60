/*
 * Receives a request's outcome: an IOException on failure, or the response.
 */
package unnamed

import java.io.IOException

interface ResponseCallback {
    fun onFailure(call: RequestCall, e: IOException)
    fun onResponse(call: RequestCall, response: CallResponse)
}
