package unnamed

import androidx.lifecycle.LiveData

/**
 * Implementers expose the title as LiveData so observers receive updates.
 */
interface TitleProvider {
    val title: LiveData<String>
}
