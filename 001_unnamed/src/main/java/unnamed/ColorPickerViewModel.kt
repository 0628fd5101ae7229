/*
 * Keeps a shared palette of hex colors, with lookups between hex strings, parsed color ints and
 * localized names, plus a view model that tracks one selected color. Each instance builds its own
 * list, putting a caller's color in front when the palette lacks it. Every selection republishes
 * the whole item list through LiveData.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R

class ColorPickerViewModel(private val arguments: Arguments) : BaseViewModel(), ColorSelector {

    companion object {
        /**
         * Read once when the companion loads, so a later flag change does not alter the palette;
         * both lists hold 19 entries and differ only in the fourth.
         */
        private val COLORS =
            if (FeatureFlags.callsModeEnabled) listOf(
                "#f44336", "#e91e63", "#9c26b0", "#673ab7", "#3f51b4",
                "#2196f3", "#05a1fc", "#00bcd4", "#009688", "#4daf50",
                "#8bc34a", "#cddc39", "#ffeb3a", "#ffc008", "#ff9800",
                "#ff5821", "#795548", "#9e9e9e", "#607d8b",
            )
            else listOf(
                "#f44336", "#e91e63", "#9c26b0", "#6C20E4", "#3f51b4",
                "#2196f3", "#05a1fc", "#00bcd4", "#009688", "#4daf50",
                "#8bc34a", "#cddc39", "#ffeb3a", "#ffc008", "#ff9800",
                "#ff5821", "#795548", "#9e9e9e", "#607d8b"
            )

        private val colorIntsLazy: Lazy<List<Int>> = lazy {
            COLORS.map { Color.parseColor(it) }
        }

        private val defaultColorLazy: Lazy<String> = lazy {
            val index = if (FeatureFlags.callsModeEnabled) 6 else 3
            COLORS[index]
        }

        private val defaultColorIntLazy: Lazy<Int> = lazy {
            Color.parseColor(defaultColorHex)
        }

        fun colorIntToName(context: Context, color: Int): String? {
            return colorIntToHex(color)?.let { colorHexToName(context, it) }
        }

        /**
         * The match is exact and case-sensitive against the shared palette, not an instance's
         * list, so a prepended custom color has no name; the result is also null when the name
         * array is shorter than the palette.
         */
        fun colorHexToName(context: Context, color: String): String? {
            val index = colorHexes.indexOf(color)

            if (index < 0) return null

            val array = context.resources.getStringArray(R.array.color_picker_names)

            return if (index < array.size) array[index] else null
        }

        fun colorIntToHex(color: Int): String? {
            // Returns the hex at the first palette position whose parsed value equals color, or
            // null for any int outside the palette.
            val colorInt = colorIntValues.find { it == color } ?: return null

            val index = colorIntValues.indexOf(colorInt)

            return colorHexes[index]
        }

        val colorHexes get() = COLORS

        val defaultColorHex get() = defaultColorLazy.value
        val defaultColorInt get() = defaultColorIntLazy.value
        val colorIntValues get() = colorIntsLazy.value
    }

    data class Arguments(val selectedColor: String?, val title: Int?)

    override val colors = MutableLiveData<List<ColorItem>>()

    private var currentColor: String

    override var selectedColor: String
        get() = currentColor
        set(value) = selectColor(value)

    private val colorHexes: List<String>

    init {
        // Example: selectedColor "#123456" is not in the palette, so the list grows to 20 entries
        // with it at index 0, which is then selected.
        val hexes = COLORS.let {
            if (arguments.selectedColor != null) {
                if (arguments.selectedColor !in it) {
                    it.toMutableList().apply {
                        add(0, arguments.selectedColor)
                    }
                } else {
                    it
                }
            } else it
        }

        colorHexes = hexes

        val indexOf = hexes.indexOf(arguments.selectedColor ?: "")
        // A null selected color finds no match and falls back to the first entry.
        val selectedIndex = if (indexOf == -1) 0 else indexOf

        currentColor = hexes[selectedIndex]

        colors.value = hexes.mapIndexed { index, color ->
            ColorItem(color, index == selectedIndex)
        }
    }

    private fun selectColor(selectedColor: String) {
        this.currentColor = selectedColor
        // A value absent from the list still becomes currentColor but leaves no item flagged;
        // assigning colors.value is LiveData setValue, which must run on the main thread.
        colors.value = colorHexes.map {
            ColorItem(it, it == selectedColor)
        }
    }
}
