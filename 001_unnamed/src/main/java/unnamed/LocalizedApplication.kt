package unnamed

import android.content.Context

/**
 * Marks an Application that localizes its contexts; Context.localizedContext finds it through
 * the application context.
 */
interface LocalizedApplication

/** The application context, which the app's localizer hangs on. */
val Context.localizedApplication: Context
    get() = applicationContext
