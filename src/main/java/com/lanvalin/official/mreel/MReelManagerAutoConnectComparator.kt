/*
 * Orders key–device pairs newest first: comparing b's updatedAt before a's reverses the natural
 * order.
 */
package com.lanvalin.official.mreel

import com.lanvalin.official.newx.model.ble.BleBondedDevice

private class MReelManagerAutoConnectComparator<T> : Comparator<Pair<T, BleBondedDevice>> {
    override fun compare(
        a: Pair<T, BleBondedDevice>,
        b: Pair<T, BleBondedDevice>,
    ): Int = compareValues(b.second.updatedAt, a.second.updatedAt)
}
