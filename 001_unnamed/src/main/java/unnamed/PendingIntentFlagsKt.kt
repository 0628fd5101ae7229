package unnamed

import android.app.PendingIntent

/**
 * The flags the app creates its pending intents with: an existing intent is updated with the new
 * extras, and the intent is immutable, as API 31 and above require.
 */
fun getPendingIntentFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
