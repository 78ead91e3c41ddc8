/*
 * Immutable holder for manifest-level plugin settings; toString prints every field under a fixed
 * label, with a null appName or supportMultiProcess shown as null.
 */
package ad.flutter.bridge

data class ManifestConfig(
    val appId: String,
    val appName: String?,
    val autoInit: Boolean,
    val debug: Boolean,
    val useMediation: Boolean,
    val supportMultiProcess: Boolean?
) {
    override fun toString(): String =
        "GromoreFlutterManifestConfig(appId=$appId, appName=$appName, autoInit=$autoInit, debug=$debug, " +
            "useMediation=$useMediation, supportMultiProcess=$supportMultiProcess)"
}
