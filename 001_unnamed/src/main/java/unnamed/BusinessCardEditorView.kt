/*
 * Declares what a business card editor screen must handle: loading state, close, save and discard,
 * website, description and weekly schedule display, SMS sending, and color and image picking.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import java.util.EnumMap

interface BusinessCardEditorView {
    fun onClose()
    fun onSave()
    fun onDiscard()
    fun showLoading()
    fun hideLoading()
    fun openUrl(url: String)
    fun setWebsite(url: String)
    fun setChanged(url: String? = null)
    fun setDescription(description: String?)
    /**
     * EnumMap iterates in DayOfWeek declaration order.
     */
    fun setWeekSchedule(selected: EnumMap<DayOfWeek, SelectableTimes>)
    fun sendSms(smsMessage: String?)

    fun showColorPicker(onColorSelected: (String) -> Unit)
    fun pickColor(color: String?, onColorSelected: (String) -> Unit)
    fun openImagePicker()
}
