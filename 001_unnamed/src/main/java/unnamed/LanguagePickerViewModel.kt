/*
 * Declares a view model contract: read-only LiveData for loading, enabled state, language, image
 * and selected URIs and error text, plus commands. openGallery and openCamera return UnitSignal
 * values.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.LiveData

interface LanguagePickerViewModel {
    val isLoading: LiveData<Boolean>
    val isEnabled: LiveData<Boolean>
    val language: LiveData<Language>
    val imageUri: LiveData<Uri>
    val selectedUri: LiveData<Uri>
    val errorMessage: LiveData<String>
    fun selectLanguage(language: String)
    fun openGallery(): UnitSignal
    fun setImageUri(uri: Uri)
    fun openCamera(): UnitSignal
    fun setUri(uri: Uri)
    fun reset()
    fun save()
    fun dismiss()
    fun refresh()
    fun confirm()
    fun startUpload()
    fun clearSelection()
    fun stopUpload()
}
