/*
 * Orders CDN line candidates by ascending priority, so the lowest value comes first.
 */
package com.ralrenia.cache.cdnline

class CdnCandidatePriorityComparator : Comparator<CdnLineCandidate> {
    override fun compare(a: CdnLineCandidate, b: CdnLineCandidate) = a.priority.compareTo(b.priority)
}
