/*
 * Supplies the disabled-contacts screen with its view model class, arguments, repository for the
 * current mode and the diff adapter around the list adapter.
 */
package unnamed

class AssistantViewModelFactory : BaseAdapterFactory<DisabledContactsFragment, DisabledCallerViewModel,
    ContactListView2>() {

  override val viewModelClass: Class<DisabledCallerViewModel> = DisabledCallerViewModel::class.java

  /**
   * Without a stored "key-args" parcel, the screen runs in ASSISTANT mode.
   */
  fun getArgs(fragment: DisabledContactsFragment): DisabledContactsFragment.Args =
      fragment.arguments?.getParcelable("key-args")
          ?: DisabledContactsFragment.Args(mode = AssistantType.ASSISTANT)

  fun createCaller(args: DisabledContactsFragment.Args,
                   assistantDisableCallerUseCase: Provider3<ContactSyncable>): ContactPhoneRepository {
    return when (args.mode) {
      AssistantType.ASSISTANT -> assistantDisableCallerUseCase.get()
    }
  }

  fun buildConfig(adapter: AssistantAdapter): DiffAdapter =
      DiffAdapter.Builder().add(adapter).build()
}
