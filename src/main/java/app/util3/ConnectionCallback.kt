/*
 * Receives a connected flag with hasNotIpConnected whenever the connection state changes.
 */
package app.util3

interface ConnectionCallback {
    fun onStateChanged(isConnected: Boolean,hasNotIpConnected: Boolean)
}
