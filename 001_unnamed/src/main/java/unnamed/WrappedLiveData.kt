/*
 * LiveData holding its value in a mutable holder.
 */
package unnamed

import androidx.lifecycle.LiveData

class WrappedLiveData<T> : LiveData<MutableValueHolder<T>>() {
    val item: T?
        get() = value?.value

    fun setItem(value: T) {
        super.setValue(MutableValueHolder(value))
    }

    fun updateItem(newValue: T) {
        // Mutates the holder in place without notifying observers; does nothing while no value is
        // set.
        value?.value = newValue
    }
}
