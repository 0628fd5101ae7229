package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Holds the list of colors as observable LiveData and the current choice.
 */
interface ColorSelector {
    val colors: MutableLiveData<List<ColorItem>>
    var selectedColor: String
}
