package ad.flutter.bridge

/** Lenient readers of the values Dart sends in maps. */
object MapValueParser {
    /** A Boolean, a number (non-zero is true) or "true"/"false"/"1"/"0"; anything else is null. */
    @JvmStatic
    fun toBoolean(value: Any?): Boolean? = when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> when (value.trim().lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
        else -> null
    }

    /** The value under key as a number or a numeric string; anything else is null. */
    @JvmStatic
    fun getDouble(key: String, map: Map<*, *>): Double? = when (val value = map[key]) {
        is Number -> value.toDouble()
        is String -> value.trim().toDoubleOrNull()
        else -> null
    }
}
