/*
 * Supplies ZendeskFeedbackHandler as the view model class the base provider uses for
 * SendFeedBackFragment.
 */
package unnamed

import ai.sync.calls.rateus.feedback.SendFeedBackFragment

class RateUsFeedbackViewModelHolder : BaseViewModelProvider<SendFeedBackFragment, ZendeskFeedbackHandler, TextInputListener>() {

    override val viewModelClass: Class<ZendeskFeedbackHandler> = ZendeskFeedbackHandler::class.java
}
