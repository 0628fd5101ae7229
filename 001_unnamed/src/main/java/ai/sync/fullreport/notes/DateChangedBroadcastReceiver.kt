/*
 * Detects calendar-day changes by listening for system time, date and timezone broadcasts and
 * comparing the current day with the last one seen. Subclasses implement onDateChanged. register
 * stores the caller's date, subscribes, then checks the clock once more. registerOnResume also
 * unregisters on the first pause of the chosen lifecycle.
 */
package ai.sync.fullreport.notes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.CalendarDate

abstract class DateChangedBroadcastReceiver : BroadcastReceiver() {
    /**
     * Last day reported or registered; comparing against it means a time or timezone change within
     * the same day triggers no callback.
     */
    private var curDate: CalendarDate = CalendarDate.now()

    abstract fun onDateChanged(previousDate: CalendarDate, newDate: CalendarDate)

    override fun onReceive(context: Context, intent: Intent) {
        val now = CalendarDate.now()
        if (now != curDate) {
            val prevDate = curDate
            // Updated before the callback, so a nested onReceive during onDateChanged already sees
            // the new day.
            curDate = now
            onDateChanged(prevDate, now)
        }
    }

    fun register(context: Context, date: CalendarDate) {
        curDate = date
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // The date may already have changed since the caller captured it
        val now = CalendarDate.now()
        if (now != curDate) {
            curDate = now
            // Reports the caller's date as the previous day; for example, a date captured on day D
            // with register running after midnight gives onDateChanged(D, D+1).
            onDateChanged(date, now)
        }
    }

    /**
     * Registers at once rather than on resume; the observer sits on the fragment's lifecycle if
     * one is given, else on the activity's, and removes itself so unregistering happens only once.
     */
    fun registerOnResume(activity: AppCompatActivity, date: CalendarDate, fragment: Fragment? = null) {
        register(activity, date)
        val lifecycle = fragment?.lifecycle ?: activity.lifecycle
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                lifecycle.removeObserver(this)
                activity.unregisterReceiver(this@DateChangedBroadcastReceiver)
            }
        })
    }
}
