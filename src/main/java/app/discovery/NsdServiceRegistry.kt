/*
 * Keeps NSD registration listeners keyed by service name and unregisters them on request through
 * the application's NsdManager. Names without an entry are ignored.
 */
package app.discovery

import android.content.Context
import android.net.nsd.NsdManager

import sdk.AppContextHolder

object NsdServiceRegistry {

    private val registrations = HashMap<String, NsdManager.RegistrationListener>()

    @JvmStatic
    fun unregister(name: String) {
        val listener = registrations[name]
        if (listener != null) {
            val manager = AppContextHolder.getApplicationContext()
                .getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                // NsdManager throws IllegalArgumentException for a listener it does not know. That
                // exception is swallowed, and the entry is removed anyway.
                manager.unregisterService(listener)
            } catch (e: IllegalArgumentException) {
                // 监听器未注册时忽略
            }
            registrations.remove(name)
        }
    }
}
