/*
 * Supplies the parts of the tag-color dialog: a fragment-scoped color picker view model, the
 * dialog built around it, and the arguments read from the fragment.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactory2 {
    /**
     * ViewModelProvider keeps one instance per fragment, so viewModelProvider is called only when
     * no instance is stored yet.
     */
    fun provideViewModel(
        fragment: TagColorDialogFragment,
        viewModelProvider: Provider3<ColorPickerViewModel>
    ): ColorSelector = ViewModelProvider(
        fragment,
        ViewModelFactory { viewModelProvider.get() }
    ).get(ColorPickerViewModel::class.java)

    fun createFragmentViewModel(fragment: TagColorDialogFragment, viewModel: ColorSelector) =
        ColorPickerDialog(fragment.requireActivity(), fragment.lifecycle, viewModel)

    fun createFactoryArgs(fragment: TagColorDialogFragment) = ColorPickerViewModel.Arguments(
        fragment.getSelectedColor(), fragment.titleRes
    )
}
