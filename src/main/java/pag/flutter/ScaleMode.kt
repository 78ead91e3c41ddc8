/*
 * Scale modes exchanged with Dart, each carrying the raw integer the codec writes after tag 129.
 */
package pag.flutter

enum class ScaleMode(val raw: Int) {
    NONE(0),
    STRETCH(1),
    LETTER_BOX(2),
    ZOOM(3);

    companion object {
        /**
         * Linear scan over the entries; an unknown raw value returns null.
         */
        fun ofRaw(raw: Int): ScaleMode? {
            for (item in ScaleMode.values()) {
                if (item.raw == raw) return item
            }
            return null
        }
    }
}
