/*
 * A view model that passes every entered text, unchecked, to zendeskHelper.enqueueFeedbackWork.
 */
package unnamed

import ai.sync.calls.common.helper.ZendeskHelper

class ZendeskFeedbackHandler(private val zendeskHelper: ZendeskHelper) : BaseViewModel(), TextInputListener {
    override fun onTextEntered(text: String) {
        zendeskHelper.enqueueFeedbackWork(text)
    }
}
