/*
 * Groups the context, storage directory, environment name, service name and consent state for
 * tracking.
 */
package unnamed

import android.content.Context
import java.io.File

class TrackingConfig(
        val context: Context,
        val storageDir: File,
        val envName: String,
        val serviceName: String,
        val trackingConsent: GrantState
)
