package unnamed

import ai.sync.calls.rateus.feedback.SendFeedBackActivity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Asks the user to rate the app. Rating opens the store page and marks this version as rated;
 * "Later" is counted by [AppStatsCounter], which [RatingPromptPolicy] reads; "Send feedback" opens
 * the rate-us feedback screen.
 */
class RateUsDialog : DialogFragment() {

    enum class Result { RATED, LATER, CANCELED }

    private val results = PublishSubject.create<Result>()

    fun observeResult(): Observable<Result> = results

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val appStatsCounter = AppStatsCounter(context.getSharedPreferences("app_preference", Context.MODE_PRIVATE), context)
        val appName = getString(R.string.app_name_root)
        return AlertDialog.Builder(context)
            .setTitle(getString(R.string.rate_app, appName))
            .setMessage(getString(R.string.rate_us_message, appName))
            .setPositiveButton(R.string.rate_us_rate) { _, _ ->
                appStatsCounter.markRatedVersion()
                openStore(context)
                results.onNext(Result.RATED)
            }
            .setNeutralButton(R.string.rate_us_later) { _, _ ->
                appStatsCounter.recordRateUsLaterPressed()
                results.onNext(Result.LATER)
            }
            .setNegativeButton(R.string.button_feedback_button) { _, _ ->
                startActivity(SendFeedBackActivity.createIntent(context))
            }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        results.onNext(Result.CANCELED)
    }

    private fun openStore(context: Context) {
        val packageName = context.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager): RateUsDialog =
            RateUsDialog().also { it.show(fragmentManager, "RateUsDialog") }
    }
}
