/*
 * Holds a delegated property's value. setValue stores the new value first and then calls
 * onValueChanged with the old and new values, so the hook already sees the update. The hook runs
 * on every set, even when the value is unchanged.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that holds a value and calls [onValueChanged] after each replacement.
 */
public abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    public var value: T = initialValue

    final override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val old = this.value
        this.value = value
        onValueChanged(property, old, value)
    }

    public open fun onValueChanged(property: KProperty<*>, oldValue: T, newValue: T) {}

    final override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    final override fun toString(): String = "ObservableProperty(value=$value)"
}
