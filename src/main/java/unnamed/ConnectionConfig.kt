/*
 * Connection settings: both timeouts default to 100000, and the two connection hooks default to
 * no-ops that only this class can replace.
 */
package unnamed

import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

class ConnectionConfig : ClientConfig() {

    var connectTimeout: Int = 100000

    var readTimeout: Int = 100000

    var httpsConfigurer: (HttpsURLConnection) -> Unit = {}
        private set

    var httpConfigurer: HttpURLConnection.() -> Unit = {}
        private set

}
