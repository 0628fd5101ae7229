package unnamed

import android.content.Context

/**
 * The view of what a Storage holds for the given context; StorageProvider makes one per Storage.
 */
class StorageContentView(
    private val context: Context,
)
