package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Holds the list of colors as observable LiveData and the current choice, which may be null.
 */
interface ColorSelector {
    val colors: MutableLiveData<List<ColorItem>>
    var selectedColor: String?
}
