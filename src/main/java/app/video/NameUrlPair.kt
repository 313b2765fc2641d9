package app.video

/**
 * Immutable holder; both key and value may be null.
 */
class NameUrlPair(val key: String?, val value: String?)
