package unnamed

import android.content.Context

/**
 * The app's on-device storage that AppDependencies.storage hands out; StorageProvider builds one for
 * the app context with its content view.
 */
class Storage(
    private val context: Context,
    private val contentView: StorageContentView,
)
