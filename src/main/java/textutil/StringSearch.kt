/*
 * Helpers for prefix checks, null-tolerant equality, blank tests, region comparison and
 * replacement. Each one hands off to java.lang.String, indexOf or a StringBuilder.
 */
package textutil

/**
 * If the prefix is longer than this string, regionMatches returns false rather than throwing.
 */
fun String.startsWithIgnoreCase(prefix: String, ignoreCase: Boolean): Boolean {
    if (!ignoreCase) {
        return this.startsWith(prefix = prefix)
    }
    return regionMatches(
        thisOffset = 0,
        other = prefix,
        otherOffset = 0,
        length = prefix.length,
        ignoreCase = ignoreCase
    )
}

/**
 * Two nulls are equal; a non-null string compared with null gives false.
 */
fun String?.equalsIgnoreCase(other: String?): Boolean {
    if (this == null) {
        return other == null
    }
    return (this as java.lang.String).equalsIgnoreCase(other)
}

fun String.isBlank(): Boolean {
    val length = this.length
    if (length != 0) {
        for (idx in 0 until length) {
            // A character counts as blank if it is either Java whitespace or a Unicode space
            // character, so a no-break space passes; the empty string is blank.
            if (!Character.isWhitespace(this[idx]) && !Character.isSpaceChar(this[idx])) {
                return false
            }
        }
    }
    return true
}

fun String.regionMatches(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int,
    ignoreCase: Boolean
): Boolean {
    return if (!ignoreCase) {
        (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
    } else {
        (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
    }
}

/**
 * Returns the same instance when oldValue never occurs; otherwise copies each gap and then
 * newValue into the builder.
 */
fun String.replaceAll(oldValue: String, newValue: String): String {
    val step: Int
    var index = indexOf(oldValue, 0, false)
    if (index < 0) {
        return this
    }
    val oldLength = oldValue.length
    if (oldLength < 1) {
        // An empty oldValue would match at the same index forever, so the search moves one
        // character at a time. For example, "ab" with "-" becomes "-a-b-".
        step = 1
    } else {
        step = oldLength
    }
    val remainingLength = this.length - oldLength
    val capacity = newValue.length + remainingLength
    // The capacity is only a starting size; it is negative only when the Int sum overflows.
    if (capacity < 0) {
        throw OutOfMemoryError()
    }
    val sb = StringBuilder(capacity)
    var copyStart = 0
    do {
        sb.append(this, copyStart, index)
        sb.append(newValue)
        copyStart = index + oldLength
        // Stops after a match at the very end, which only an empty oldValue can give.
        if (index >= this.length) {
            break
        }
        index = indexOf(oldValue, index + step, false)
    } while (index > 0)
    sb.append(
        this,
        copyStart,
        this.length
    )
    val result = sb.toString()
    return result
}
