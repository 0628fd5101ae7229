/*
 * Builds two PrefsCounter instances over the same app_preference store, kept apart by different
 * keys and integer arguments.
 */
package unnamed

import android.content.Context

class LaunchCountModule {

    fun provideLaunchCount(context: Context): ChangeListener {
        return PrefsCounter(context, "app_preference", 2, "board_launch_count")
    }

    fun provideSecondLaunchCount(context: Context): ChangeListener {
        return PrefsCounter(context, "app_preference", 3, "board_second_launch_count")
    }

}
