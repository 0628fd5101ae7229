/*
 * Supplies the MeetingsContract from MeetingsModule.provideMeetingsContract, passed through
 * Preconditions3.checkNotNull. Each get() asks fragmentProvider for the fragment but forwards
 * viewModelProvider itself, so the module chooses when to obtain the view model.
 */
package unnamed;

public final class ProvideMeetingsContractFactory implements TypedProvider<MeetingsContract> {
    public final MeetingsModule module;

    public final Provider2<ContactListMeetingsFragment> fragmentProvider;

    public final Provider2<MeetingContactViewModel> viewModelProvider;

    public ProvideMeetingsContractFactory(MeetingsModule module, Provider2<ContactListMeetingsFragment> fragmentProvider, Provider2<MeetingContactViewModel> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static ProvideMeetingsContractFactory create(MeetingsModule module, Provider2<ContactListMeetingsFragment> fragmentProvider, Provider2<MeetingContactViewModel> viewModelProvider) {
        return new ProvideMeetingsContractFactory(module, fragmentProvider, viewModelProvider);
    }

    /**
     * Static form taking a fragment already resolved; get() supplies the stored module and view
     * model provider alongside it.
     */
    public static MeetingsContract provideMeetingsContract(MeetingsModule module, ContactListMeetingsFragment fragment, Provider3<MeetingContactViewModel> viewModelProvider) {
        return Preconditions3.checkNotNull(module.provideMeetingsContract(fragment, viewModelProvider));
    }

    @Override
    public MeetingsContract get() {
        // A new fragment lookup and module call happen on every get(); nothing is cached here.
        return provideMeetingsContract(module, fragmentProvider.get(), viewModelProvider);
    }
}
