package unnamed

import android.content.Context
import androidx.collection.LongSparseArray
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the zipped results of the bulk queries to the contact list. It is built once per
 * readAllContacts call, with the same context and filter flag.
 */
class ContactsMapper(
    private val context: Context,
    private val isOnlyPhoneNumbers: Boolean,
) :
    Function<Quadruple<LongSparseArray<List<LabeledPhone>>, Pair<LongSparseArray<List<EmailAddress>>, LongSparseArray<List<Event>>>, Set<String>,
            Triple<LongSparseArray<DeviceContacts.Organization>, LongSparseArray<List<Website>>, LongSparseArray<List<PostalAddress>>>>, List<Contact>> {
    override fun apply(t: Quadruple<LongSparseArray<List<LabeledPhone>>, Pair<LongSparseArray<List<EmailAddress>>, LongSparseArray<List<Event>>>, Set<String>, Triple<LongSparseArray<DeviceContacts.Organization>, LongSparseArray<List<Website>>, LongSparseArray<List<PostalAddress>>>>): List<Contact> {
        // The flag is cleared before readContacts walks the contacts cursor, not after. It only
        // covers the time when the bulk queries are running.
        DeviceContacts.isReading = false
        // The argument order follows the Quadruple layout built in readAllContacts: t.fourth holds
        // organizations, websites and addresses, in that order.
        return DeviceContacts.readContacts(
            context,
            isOnlyPhoneNumbers,
            t.first,
            t.second.first,
            t.fourth.second!!,
            t.fourth.third!!,
            t.fourth.first!!,
            t.second.second!!,
            t.third
        )
    }
}
