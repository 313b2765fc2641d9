// Stand-in for Google datatransport's event encoder (readable rename).
package encoding

object EncoderRegistry { val encoder = Encoder(); class Encoder { fun encode(batch: events.EventBatch, out: java.io.OutputStream) {} } }
