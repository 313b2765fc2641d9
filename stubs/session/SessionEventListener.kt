// Stand-in for ExoPlayer's DRM session event dispatcher (readable rename).
package session

class SessionEventListener { interface Dispatcher { fun dispatch() } }
