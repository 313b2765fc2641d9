// Stand-in for the coroutines library's delay capability (not served; no members called).
package lc

interface d0_2
