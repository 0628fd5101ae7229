/*
 * Returns the typed activity upcast to Activity, AppCompatActivity or Context, with no other
 * conversion.
 */
package unnamed

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

abstract class ActivityView<T: AppCompatActivity> {

	fun asActivity(activity: T): Activity = activity

	fun asAppCompatActivity(activity: T): AppCompatActivity = activity

	fun asContext(activity: T): Context = activity
}
