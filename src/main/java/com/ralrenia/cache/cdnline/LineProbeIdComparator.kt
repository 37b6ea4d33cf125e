/*
 * Orders line probe snapshots by lineId in its natural ascending order.
 */
package com.ralrenia.cache.cdnline

class LineProbeIdComparator : Comparator<LineProbeSnapshot> {
    override fun compare(a: LineProbeSnapshot, b: LineProbeSnapshot) = a.lineId.compareTo(b.lineId)
}
