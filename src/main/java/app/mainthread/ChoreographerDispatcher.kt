/*
 * Abstract base that combines class d1_2 with interface d0_2 and adds no members.
 */
package app.mainthread

import lc.d0_2
import lc.d1_2

abstract class ChoreographerDispatcher : d1_2(), d0_2
