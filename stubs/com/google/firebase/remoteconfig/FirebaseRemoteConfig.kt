// Stand-in for Firebase Remote Config: no server; values are the defaults the code sets ("" otherwise).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        values.forEach { (k, v) -> defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    /**
     * Always true, though the library gives false when no newer config was activated.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)
    fun fetch(): Task<Void?> = Tasks.forResult(null)
    fun activate(): Task<Boolean> = Tasks.forResult(true)
    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
