// Stand-in for Google datatransport's SynchronizationGuard (readable rename): called members only.
package sync

class SyncGuard {
    interface Block { fun execute(): Any? }
    interface Section { fun execute(): Any? }
}
