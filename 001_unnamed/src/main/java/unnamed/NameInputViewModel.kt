/*
 * Contract for a name-entry screen model: state comes out as MutableLiveData and getRouter as a
 * UnitSignal, alongside input, submit and teardown calls.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface NameInputViewModel {

    fun getName(): MutableLiveData<String>

    fun getIsEnabled(): MutableLiveData<Boolean>

    fun getRouter(): UnitSignal

    fun setInputText(text: String)

    fun submit()

    fun getLoadingState(): MutableLiveData<Boolean>

    fun getHint(): MutableLiveData<String>

    fun getError(): MutableLiveData<String>

    fun onDestroy()


    fun clear()


}
