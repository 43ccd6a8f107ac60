/*
 * Keeps gatekeepers for each app id in a two-level concurrent map, keyed first by app id and then
 * by gatekeeper name.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeeperList(appId: String): List<GateKeeper>? {
        // Returns null for an unknown app id; the list follows the map's iteration order, not the
        // order in which the gatekeepers were stored.
        return gateKeepers[appId]?.map { it.value }
    }

    fun storeGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val storeKeeperMap = ConcurrentHashMap<String, GateKeeper>() // 针对 appId 生成的 GateKeeper map
        gateKeeperList.forEach { gatekeeper ->
            storeKeeperMap[gatekeeper.name] = gatekeeper
        }
        // The inner map is filled first and then swapped in with one put, so a reader never sees a
        // half-filled set; if two gatekeepers share a name, the last one wins.
        gateKeepers[appId] = storeKeeperMap

    }
}
