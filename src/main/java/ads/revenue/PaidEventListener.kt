/*
 * Implementations get one onPaidEvent call per reported revenue value.
 */
package ads.revenue

/** Receives the revenue an ad earned. */
interface PaidEventListener {
    fun onPaidEvent(value: AppPaidValue)
}
