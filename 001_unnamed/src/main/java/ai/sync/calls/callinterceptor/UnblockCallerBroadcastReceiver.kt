/*
 * Marks the contact for a phone number as not a spammer when its broadcast arrives, then cancels
 * that number's notification and shows a toast. The work runs off the main thread after goAsync.
 * Both the success path and the error path finish the pending result.
 */
package ai.sync.calls.callinterceptor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.tormetia.leader.R
import dagger.android.DaggerBroadcastReceiver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import unnamed.ContactRepository4
import unnamed.PhoneNumberHelper
import unnamed.getLocalizedString
import unnamed.observeOnMainCompletable
import unnamed.showToast as showToastText
import unnamed.subscribeOnDefault

class UnblockCallerBroadcastReceiver : DaggerBroadcastReceiver() {
  @Inject
  lateinit var phoneNumberHelper: PhoneNumberHelper
  @Inject
  lateinit var contactUseCase: ContactRepository4

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)

    // goAsync keeps the broadcast alive past onReceive until one of the callbacks calls finish.
    val result = goAsync()
    // Throws if the extra is missing; createIntent always sets it.
    val phone = intent.getStringExtra("EXTRA_PHONE")!!
    // The number is reduced to digits before the lookup. A null contact fails the chain with
    // "Contact is not found", which ends in onUnblockError.
    contactUseCase
        .findContactByPhone(phoneNumberHelper.toDigits(phone))
        .flatMapCompletable { optional ->
          val contact = optional.get()
          if (contact != null) {
            contactUseCase.setSpammer(contact.uuid, false)
          } else {
            Completable.error(RuntimeException("Contact is not found"))
          }
        }
      .subscribeOnDefault()
      .observeOnMainCompletable()
      .subscribeBy(
        onError = { onUnblockError(result, it) },
        onComplete = { onUnblockSuccess(context, phone, result) }
      )
  }

  companion object {
    private fun onUnblockSuccess(context: Context, phone: String, result: BroadcastReceiver.PendingResult) {
      val manager = NotificationManagerCompat.from(context)
      // Uses the hash of the phone string as received as the id, so only a notification posted
      // under that same id is cancelled.
      manager.cancel(phone.hashCode())
      result.finish()
      context.showToastText(context.getLocalizedString(R.string.caller_unblocked))
    }

    private fun onUnblockError(result: BroadcastReceiver.PendingResult, throwable: Throwable) {
      Log.e("UnblockCallerReceiver", "Failed to unblock caller", throwable)
      result.finish()
    }

    fun createIntent(phoneNumber: String, context: Context): Intent {
      return Intent(context, UnblockCallerBroadcastReceiver::class.java).apply {
        putExtra("EXTRA_PHONE", phoneNumber)
        // The action differs per number, so intents for two numbers do not compare equal; for
        // example, "phoneNumber123" and "phoneNumber456" stay distinct as PendingIntents.
        action = "phoneNumber$phoneNumber"
      }
    }
  }
}
