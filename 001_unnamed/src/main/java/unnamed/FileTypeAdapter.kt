/*
 * Wiring helper that wraps one SuggestFileAdapter in a DelegatingDiffAdapter. It hands back the
 * view model and navigator unchanged, typed as their callback and listener interfaces.
 */
package unnamed

internal class FileTypeAdapter : BaseAdapterFactory<SuggestedFilesFragment,
        SuggestionFilesViewModel, ListSource>() {

    override val viewModelClass = SuggestionFilesViewModel::class.java

    fun toFileModel(adapter: SuggestFileAdapter): DelegatingDiffAdapter {
        return DelegatingDiffAdapter.Builder()
            .addAdapter(adapter)
            .build()
    }

    fun toViewModel(viewModel: SuggestionFilesViewModel): FileCallback = viewModel
    fun toNavigation(navigation: FileNavigator): FileEventListener = navigation
}
