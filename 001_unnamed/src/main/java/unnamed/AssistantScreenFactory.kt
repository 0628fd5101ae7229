/*
 * Supplies what a ContactPickerFragment screen needs: the DeviceContactsViewModel class, the
 * arguments from the fragment bundle, the repository chosen by the arguments' mode, and a mapper
 * that builds per-letter layouts through the fragment's item decoration.
 */
package unnamed

import android.text.StaticLayout

class AssistantScreenFactory : BaseViewModelProvider<ContactPickerFragment, DeviceContactsViewModel, DeviceContactsView>() {

    override val viewModelClass = DeviceContactsViewModel::class.java

    fun getArgs(fragment: ContactPickerFragment): ContactPickerFragment.Args {
        // When there are no arguments, ASSISTANT mode is used, so a fragment created without a
        // bundle still gets a repository.
        return fragment.arguments?.getParcelable<ContactPickerFragment.Args>("key-args")
            ?: ContactPickerFragment.Args(AssistantType.ASSISTANT)
    }

    fun createService(args: ContactPickerFragment.Args,
                      assistantDisableCallerUseCase: Provider<ContactSyncable>): ContactPhoneRepository {
        return when (args.mode) {
            AssistantType.ASSISTANT -> assistantDisableCallerUseCase.get()
        }
    }

    fun createLayoutProvider(fragment: ContactPickerFragment): StickyLetterWordsMapper = object : StickyLetterWordsMapper {
        override fun createLayouts(words: List<String>): Map<Int, StaticLayout> = fragment.itemDecoration.buildLayouts(words)
    }
}
