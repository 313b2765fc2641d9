/*
 * Both comparators compare b to a, which reverses priority order, so sorting puts priority 2
 * before 1; equal priorities tie.
 */
package ads.loader

import ads.model.AdInfo

/** Orders a slot's ad units by priority, highest first. */
class PriorityComparator : Comparator<AdInfo> {
    override fun compare(a: AdInfo, b: AdInfo) = b.priority.compareTo(a.priority)
}

/** Orders a native slot's ad units by priority, highest first. */
class ScenePriorityComparator : Comparator<AdInfo> {
    override fun compare(a: AdInfo, b: AdInfo) = b.priority.compareTo(a.priority)
}
