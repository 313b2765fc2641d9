/*
 * Sorts ascending by order; entries with equal order values compare as zero.
 */
package ops

import controller.PlayerController

/** Orders the operations dialog's entries by their order value. */
class OpsComparator : Comparator<PlayerController.OpsEntry> {
    override fun compare(a: PlayerController.OpsEntry, b: PlayerController.OpsEntry): Int = a.order.compareTo(b.order)
}
