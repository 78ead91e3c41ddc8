package connectivity

import android.net.NetworkCapabilities

/** The kinds of network that Dart is told of: wifi, ethernet, vpn, mobile, bluetooth, other or none. */
object NetworkInfoMapper {
    private val TRANSPORTS = linkedMapOf(
        NetworkCapabilities.TRANSPORT_WIFI to "wifi",
        NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet",
        NetworkCapabilities.TRANSPORT_VPN to "vpn",
        NetworkCapabilities.TRANSPORT_CELLULAR to "mobile",
        NetworkCapabilities.TRANSPORT_BLUETOOTH to "bluetooth",
    )

    /** No network (null) is "none"; a network on none of the known transports is "other". */
    @JvmStatic
    fun fromCapabilities(capabilities: NetworkCapabilities?): ArrayList<String> {
        if (capabilities == null) return arrayListOf("none")
        val kinds = TRANSPORTS.filterKeys { capabilities.hasTransport(it) }.values
        return if (kinds.isEmpty()) arrayListOf("other") else ArrayList(kinds)
    }
}
