package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import com.tormetia.leader.R

/** The event row's type spinner: birthday, anniversary, other, then the custom type under its typed name. */
class EventTypeAdapter(context: Context, customText: String?) : ArrayAdapter<String>(
    context,
    R.layout.item_spinner_edit_info,
    mutableListOf(
        context.getString(R.string.event_type_birthday),
        context.getString(R.string.event_type_anniversary),
        context.getString(R.string.other_label),
        customText ?: context.getString(R.string.custom),
    ),
) {
    init {
        setDropDownViewResource(R.layout.item_spinner_edit_info_dropdown)
    }

    fun setCustomText(text: String) {
        remove(getItem(count - 1))
        add(text)
    }
}
