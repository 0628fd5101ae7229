/*
 * Writes each Boolean into the given MutableLiveData, whose value setter must run on the main
 * thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer

class LiveDataBooleanSetter(private val data: MutableLiveData<Boolean>) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        data.value = t
    }

}
