/*
 * Maps a raw network-type string to NetworkType by matching it against the rawValue of each
 * RawConnType.
 */
package unnamed

object NetworkTypeMapper {
    fun toNetworkType(rawUcNetworkType: String) = RawConnType.values().find {
        it.rawValue == rawUcNetworkType
    }.let {
        // A string that matches no entry makes find return null, which falls to else, so unknown
        // strings map to WI_FI, as does any entry not listed here.
        when (it) {
            RawConnType.CONN_TYPE_WIFI -> NetworkType.WI_FI
            RawConnType.CONN_TYPE_ETHERNET -> NetworkType.ETHERNET
            RawConnType.CONN_TYPE_MOBILE -> NetworkType.MOBILE
            else -> NetworkType.WI_FI
        }
    }
}
