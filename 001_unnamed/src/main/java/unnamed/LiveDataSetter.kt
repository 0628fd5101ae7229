/*
 * Kotlin function adapter that writes each Boolean it receives into the wrapped MutableLiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class LiveDataSetter(private val liveData: MutableLiveData<Boolean>) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        liveData.setValue(value)
    }
}
