package unnamed

import java.util.Calendar

/**
 * Copies the three fields as given, with no offset applied to month (0-based, like
 * Calendar.MONTH).
 */
fun Calendar.toDateFields(): PickerDate = PickerDate(
    month = get(Calendar.MONTH),
    day = get(Calendar.DAY_OF_MONTH),
    year = get(Calendar.YEAR)
)
