/*
 * Creates a Storage for the context, paired with a new StorageContentView.
 */
package unnamed

import android.content.Context

object StorageProvider {
  fun createStorage(context: Context): Storage {
    return Storage(context, StorageContentView(context))
  }
}
