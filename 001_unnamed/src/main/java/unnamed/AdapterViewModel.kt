/*
 * Supplies the view model class for an SMS messages screen and wraps one adapter delegate into a
 * built DiffAdapter.
 */
package unnamed

class AdapterViewModel : BaseViewModelProvider<EditMessagesFragment, SmsMessagesViewModel, LabelSelectionView>() {
    override val viewModelClass: Class<SmsMessagesViewModel> = SmsMessagesViewModel::class.java

    fun buildConfig(adapter: AdapterDelegate<*, *>): DiffAdapter {
        return DiffAdapter.Builder()
            .add(adapter)
            .build()
    }
}
