package unnamed

import android.text.StaticLayout

class AssistantScreenFactory : BaseViewModelProvider<ContactPickerFragment, DeviceContactsViewModel, DeviceContactsView>() {

    override val viewModelClass = DeviceContactsViewModel::class.java

    fun getArgs(fragment: ContactPickerFragment): ContactPickerFragment.ContactPickerArgs {
        // Falls back to ASSISTANT mode when the fragment has no arguments or no "key-args" entry.
        return fragment.arguments?.getParcelable<ContactPickerFragment.ContactPickerArgs>("key-args")
            ?: ContactPickerFragment.ContactPickerArgs(AssistantType.ASSISTANT)
    }

    fun createService(args: ContactPickerFragment.ContactPickerArgs,
                      assistantDisableCallerUseCase: Provider<ContactSyncable>): ContactPhoneRepository {
        // This when covers every AssistantType, so a new value needs its own branch here.
        return when (args.mode) {
            AssistantType.ASSISTANT -> assistantDisableCallerUseCase.get()
        }
    }

    fun createLayoutProvider(fragment: ContactPickerFragment): WordLayoutProvider = object : WordLayoutProvider {
        // Reads the fragment's itemDecoration on every call, not once at creation.
        override fun layoutWords(words: List<String>): Map<Int, StaticLayout> = fragment.itemDecoration.layoutWords(words)
    }
}
