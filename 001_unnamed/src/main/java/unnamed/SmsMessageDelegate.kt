/*
 * Supplies SmsMessageViewModel's class to BaseViewModelProvider, reads SmsMessageFragment
 * arguments from the activity's intent and builds an SmsMessagePresenter for a fragment.
 */
package unnamed

import ai.sync.calls.businesscard.feature.smsmessage.SmsMessageActivity
import ai.sync.calls.businesscard.feature.smsmessage.SmsMessageFragment
import ai.sync.calls.businesscard.feature.smsmessage.SmsMessageViewModel

class SmsMessageDelegate : BaseViewModelProvider<SmsMessageFragment, SmsMessageViewModel, TagEditorViewModel>() {

    override val viewModelClass: Class<SmsMessageViewModel> = SmsMessageViewModel::class.java

    fun getMessageArgs(activity: SmsMessageActivity): SmsMessageFragment.Args? {
        // Returns null when the intent has no extras or nothing is stored under this key.
        return activity.intent.extras?.getParcelable("key-message")
    }

    fun createPresenter(fragment: SmsMessageFragment): MessageCallback =
        SmsMessagePresenter(fragment)
}
