package scan

/** A folder found by the storage scan. */
class ScannedFile(val path: String, val name: String, val meta: String?)
