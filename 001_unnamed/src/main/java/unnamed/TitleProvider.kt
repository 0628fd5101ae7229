package unnamed

import androidx.lifecycle.LiveData

/**
 * Implementers give the title as text, and expose it as LiveData so observers receive updates.
 */
interface TitleProvider {
    fun title(): String

    val title: LiveData<String>
}
