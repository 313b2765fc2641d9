/*
 * Parses a whole string as a signed decimal Int and returns null instead of throwing. It accepts
 * an optional leading '-' or '+'. It returns null for a lone sign, an empty string, any other
 * non-digit, or a value outside Int range. Digits are added up as a negative number against a
 * negative limit, so Int.MIN_VALUE can be parsed; the sign is flipped only at the end.
 */
package textutil

import app.events2.EventHelpers

fun String.toIntOrNull(): Int? {
    var isNegative: Boolean
    var index: Int
    var limit: Int
    EventHelpers.checkRadixRange()
    val length = this.length
    if (length == 0) {
        return null as Int?
    }
    val charAt = this[0 as Int]
    val compare = charAt.compareTo('0')
    // Only characters below '0' can be signs; a letter at the front fails later in
    // Character.digit.
    if (compare < 0) {
        index = 1
        if (length == 1) {
            return null as Int?
        }
        if (charAt == '-') {
            limit = Int.MIN_VALUE
            isNegative = true
        } else {
            if (charAt != '+') {
                return null as Int?
            }
            limit = -2147483647
            isNegative = false
        }
    } else {
        index = 0
        isNegative = false
        limit = -2147483647
    }
    // starts at the bound for the widest radix and is narrowed to the decimal bound on first use
    var limitBeforeMul = -59652323
    // accumulated as a negative number so that Int.MIN_VALUE fits
    var result = 0
    while (index < length) {
        val digitOf: Int = Character.digit(this[index], 10 /*0xa*/)
        if (digitOf < 0) {
            return null as Int?
        }
        if (result < limitBeforeMul) {
            if (limitBeforeMul != -59652323) {
                return null as Int?
            }
            limitBeforeMul = limit / 10 /*0xa*/
            if (result < limitBeforeMul) {
                return null as Int?
            }
        }
        val scaled = result * 10 /*0xa*/
        // Checks scaled - digit < limit without overflowing. For "2147483648", scaled is
        // -2147483640 against -2147483647 + 8, so it returns null; for "-2147483648" the limit is
        // MIN_VALUE + 8, so it passes.
        if (scaled < limit + digitOf) {
            return null as Int?
        }
        result = scaled - digitOf
        index++
    }
    return if (isNegative) result else -result
}
