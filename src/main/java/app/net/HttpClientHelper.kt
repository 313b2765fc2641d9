/*
 * Builds unconnected GET connections that carry custom headers; the caller connects, reads the
 * response and disconnects.
 */
package app.net

import java.net.HttpURLConnection
import java.net.URL

object HttpClientHelper {
    /**
     * Opens a GET connection to url with the given request headers.
     */
    fun openConnection(url: String, headers: Map<String, String>): HttpURLConnection {
        // Only http and https URLs give this type; any other scheme throws ClassCastException.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        for ((key, value) in headers) connection.setRequestProperty(key, value)
        return connection
    }
}
