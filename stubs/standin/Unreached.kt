// Helper for the SDK-internal stand-ins below: members whose real bodies belong to an SDK's internals.
package standin

fun unreached(): Nothing = throw UnsupportedOperationException("SDK-internal stand-in")
