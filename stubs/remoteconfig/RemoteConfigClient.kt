// Stand-in for Firebase Remote Config internals (readable renames): called members only.
package remoteconfig

import com.google.android.gms.tasks.Task

class RemoteConfigClient(val activatedCache: Cache, val abTesting: AbTesting?) {
    class Cache(val storage: Storage) { var cachedTask: Task<*>? = null }
    /**
     * clear() deletes nothing in this stub, whereas Remote Config's storage client deletes its
     * stored file.
     */
    class Storage { fun clear() {} }
    class AbTesting { fun replaceExperiments(experiments: List<Map<String, String>>) {} }
    companion object { fun toExperimentList(experiments: Any?): List<Map<String, String>> = emptyList() }
}

class ThrottledFetchException(message: String?) : Exception(message)
