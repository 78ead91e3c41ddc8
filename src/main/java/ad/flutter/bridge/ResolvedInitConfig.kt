/*
 * Immutable init settings with a non-null appName, an options map and a source string; toString
 * prints the whole androidOptions map under a fixed label.
 */
package ad.flutter.bridge

data class ResolvedInitConfig(
    val appId: String,
    val appName: String,
    val debug: Boolean,
    val useMediation: Boolean,
    val androidOptions: Map<String, Any?>,
    val source: String
) {
    override fun toString(): String =
        "GromoreFlutterResolvedInitConfig(appId=$appId, appName=$appName, debug=$debug, " +
            "useMediation=$useMediation, androidOptions=$androidOptions, source=$source)"
}
