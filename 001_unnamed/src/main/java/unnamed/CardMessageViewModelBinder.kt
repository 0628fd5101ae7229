/*
 * Ties CardMessageFragment to CardMessageViewModel through BaseViewModelProvider, typed with
 * CollabMessageController.
 */
package unnamed

import ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity
import ai.sync.calls.businesscard.feature.cardmessage.CardMessageFragment
import ai.sync.calls.businesscard.feature.cardmessage.CardMessageViewModel

class CardMessageViewModelBinder :
  BaseViewModelProvider<CardMessageFragment, CardMessageViewModel, CollabMessageController>() {
  override val viewModelClass: Class<CardMessageViewModel>
    get() = CardMessageViewModel::class.java

  /**
   * Reads the Args parcelable stored under EXTRA_MESSAGE_ID. A missing extras bundle or a missing
   * value throws NullPointerException through the non-null assertions.
   */
  fun getMessageIdFromIntent(activity: CardMessageActivity) =
    activity.intent.extras!!.getParcelable<CardMessageFragment.Args>("EXTRA_MESSAGE_ID")!!
}
