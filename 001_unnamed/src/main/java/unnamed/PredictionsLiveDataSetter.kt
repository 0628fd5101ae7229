/*
 * Writes each mapped result list into the given LiveData after the caller switches to the main
 * thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer

class PredictionsLiveDataSetter(private val data: MutableLiveData<List<PlaceResult>>) :
    Consumer<List<PlaceResult>> {
    override fun accept(t: List<PlaceResult>) {
        data.value = t
    }

}
