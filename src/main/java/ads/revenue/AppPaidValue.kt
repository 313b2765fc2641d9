/*
 * Holds a paid amount with its currency code and precision type.
 */
package ads.revenue

data class AppPaidValue(
    val value: Long,
    val currencyCode: String,
    val precisionType: Int,
)
