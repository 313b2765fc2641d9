// Stand-in for the coroutines library's main-thread dispatcher base (not served; no members called).
package lc

abstract class d1_2
