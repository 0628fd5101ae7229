/*
 * Adapts the shared contact item mapper to an Rx map step, converting one contact chunk with the
 * device contacts and filter flag.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ContactMapFunction(
    private val processor: ContactsProcessor,
    private val deviceContacts: List<SimpleDeviceContact>,
    private val filterOutDoNotShowContacts: Boolean,
) : Function<List<Contact>, List<ContactItem2>> {

    override fun apply(t: List<Contact>): List<ContactItem2> =
        processor.contactItemMapper.toContactItems(
            t,
            deviceContacts,
            filterOutDoNotShowContacts
        )
}
