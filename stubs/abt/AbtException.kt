// Stand-in for Firebase A/B testing's AbtException (readable rename).
package abt

class AbtException(message: String?) : Exception(message)
