// Stand-in for ExoPlayer's ListenerSet and FlagSet internals (readable rename): called members only.
package media.util

class ListenerSet {
    interface Event { fun invoke(o: Any?) }
    interface IterationFinishedEvent { fun onIterationFinished(listener: Any?, flags: FlagSet) }
}

class FlagSet
