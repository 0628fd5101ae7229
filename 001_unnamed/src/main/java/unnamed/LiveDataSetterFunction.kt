/*
 * Stores each phone item and mode pair as the LiveData value; setValue must run on the main
 * thread.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import androidx.lifecycle.MutableLiveData

class LiveDataSetterFunction(
    private val liveData: MutableLiveData<Pair<PhoneItem, Mode>>,
) : (Pair<PhoneItem, Mode>) -> Unit {

    override fun invoke(value: Pair<PhoneItem, Mode>) {
        liveData.value = value
    }

}
