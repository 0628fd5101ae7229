package unnamed

import androidx.lifecycle.LiveData

/**
 * The name-suggestion view's model: a NameInputViewModel that also reports each time a suggested
 * name is put in the field.
 */
interface ContractExtension: NameInputViewModel {
    /**
     * Emits once each time setSuggestedName fills the field with a suggested name (the view then
     * opens the keyboard, moves the cursor to the end and shows a toast).
     */
    fun suggestedNameUpdates(): LiveData<Unit>
}
