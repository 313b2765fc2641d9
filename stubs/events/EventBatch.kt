// Stand-in for Google datatransport's BatchedLogRequest (readable rename).
package events

class EventBatch
