/*
 * Defines the contact edit screen's contract: an observable list of typed rows, a close signal,
 * and operations to rebuild the rows, validate, flag errors and save. Every row subclass keeps its
 * text in the shared mutable data field, and the view model reads that field to decide whether a
 * row is empty.
 */
package ai.sync.calls.calls.info.contact.edit

import androidx.lifecycle.LiveData
import unnamed.AddressType
import unnamed.CustomField
import unnamed.CalendarDateFormatter
import unnamed.AnalyticsEvent
import unnamed.PhoneType2
import unnamed.UnitSignal

interface ContactEditContract {
    val items: LiveData<List<ContactItem>>
    val closeSignal: UnitSignal
    fun updateItems()
    fun save()
    fun validate(): Boolean
    fun showErrors(showError: Boolean)

    /**
     * Returns an empty string unless all three parts are positive. For example, (0, 5, 2000) gives
     * "", so that date counts as empty.
     */
    companion object DateFormatter {
        fun formatDate(day: Int, month: Int, year: Int): String {
            return if (day > 0 && month > 0 && year > 0) {
                CalendarDateFormatter.formatDate(day, month, year)
            } else {
                ""
            }
        }
    }

    sealed class ContactItem(var data: String) {
        class EmailItem(email: String = "", var showValidationError: Boolean = false) : ContactItem(email)

        class PhoneItem(
            phone: String = "",
            var phoneType: PhoneType2 = PhoneType2.MOBILE,
            var isVisible: Boolean = true,
            var isEnabled: Boolean = true,
            var showValidationError: Boolean = false
        ) : ContactItem(phone)

        class BirthdayItem protected constructor() : ContactItem("") {
            var day = 0
            var month = 0
            var year = 0
        }

        class AddressItem(
            address: String = "",
            var type: AddressType = AddressType.HOME
        ) : ContactItem(address)

        /**
         * data is computed once from the constructor values, so later writes to day, month or year
         * leave data unchanged.
         */
        class DateItem(
            var type: AnalyticsEvent = AnalyticsEvent.Reset,
            var day: Int = 0,
            var month: Int = 0,
            var year: Int = 0
        ) : ContactItem(DateFormatter.formatDate(day, month, year))

        class CustomFieldItem(
            val customField: CustomField,
            customFieldValue: String = ""
        ) : ContactItem(customFieldValue)

        class WebsiteItem(site: String = "") : ContactItem(site)

        /**
         * Rows without a value are singletons, so every use of one in a list is the same instance.
         */
        object EmptyItem : ContactItem("")
        object PlaceholderItem : ContactItem("")
        object SeparatorItem : ContactItem("")
        object DividerItem : ContactItem("")
    }
}
