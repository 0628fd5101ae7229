package unnamed

import android.provider.ContactsContract.CommonDataKinds.Event as EventKind

/**
 * An event of an address-book contact; the date is the provider's START_DATE text, e.g.
 * "1990-03-15" or "--03-15".
 */
data class Event(
    val type: EventType2,
    val startDate: String,
) {
    object EventTypeParser {
        /**
         * Maps an address book Event.TYPE; unknown types read as OTHER.
         */
        fun fromCode(code: Int): EventType2 = when (code) {
            EventKind.TYPE_BIRTHDAY -> EventType2.BIRTHDAY
            EventKind.TYPE_ANNIVERSARY -> EventType2.ANNIVERSARY
            EventKind.TYPE_CUSTOM -> EventType2.CUSTOM
            else -> EventType2.OTHER
        }
    }
}
