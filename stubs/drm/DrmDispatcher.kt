// Stand-in for ExoPlayer's DrmSessionEventListener dispatcher (readable rename).
package drm

class DrmDispatcher { interface Event { fun invoke(o: Any?) } }
