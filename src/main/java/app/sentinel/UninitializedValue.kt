package app.sentinel

/** Marks a lazy value that has not been computed yet. */
object UninitializedValue
