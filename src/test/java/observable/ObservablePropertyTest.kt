/*
 * Checks that a property delegated to ObservableProperty already holds the new value when
 * onValueChanged runs, and that the callback gets the property, the old value and the new one.
 */
package observable

import kotlin.reflect.KProperty
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservablePropertyTest {

    @Test
    fun delegatedWriteStoresThenNotifies() {
        val seen = mutableListOf<String>()
        val delegate = object : ObservableProperty<Int>(1) {
            override fun onValueChanged(property: KProperty<*>, oldValue: Int, newValue: Int) {
                seen += "${property.name}:$oldValue->$newValue stored=$value"
            }
        }
        var count by delegate
        count = 2
        assertEquals(2, count)
        assertEquals(listOf("count:1->2 stored=2"), seen)
    }
}
