package unnamed

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp

/**
 * What the app process sets up before its component is built: Firebase, which the component's
 * objects (remote config, messaging, crash reports) read from their first use, and WorkManager,
 * whose no-argument getInstance the component calls. Each is set up only where the process's
 * startup providers have not done it already.
 */
object AppInitHelper {

    fun init(app: Application) {
        FirebaseApp.initializeApp(app)
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
    }
}
