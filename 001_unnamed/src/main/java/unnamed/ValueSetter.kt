/*
 * Copies each emitted Boolean into the LiveData at once; setValue must run on the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer

class ValueSetter(
    private val liveData: MutableLiveData<Boolean>
) : Consumer<Boolean> {

    override fun accept(it: Boolean) {
        liveData.value = it
    }

}
