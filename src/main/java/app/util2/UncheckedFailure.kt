/*
 * Declares an unchecked exception that carries no message or cause.
 */
package app.util2

class UncheckedFailure : RuntimeException()
