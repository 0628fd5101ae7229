/*
 * Builds a MeetingContactViewModel from seven dependencies, each held as a provider. They are a
 * ContactRepository4, a ContactDisplayFormatter, a PhoneNumberHelper, an EventTracker2, a
 * ContactMeetingCreatedDelegate, a ContactLinkChanges and the MeetingArgs. get resolves all seven
 * and hands them to the static provide, which only calls the constructor, so every get returns a
 * new view model.
 */
package unnamed;

public final class MeetingContactViewModelProvider implements TypedProvider<MeetingContactViewModel> {
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<ContactMeetingCreatedDelegate> meetingCreatedDelegateProvider;
    /**
     * Supplies the ContactDisplayFormatter passed second under the parameter name module.
     */
    public final Provider2<ContactDisplayFormatter> moduleProvider;
    public final Provider2<EventTracker2> eventTrackerProvider;
    public final Provider2<ContactLinkChanges> linkChangesProvider;
    public final Provider2<ContactRepository4> sourceProvider;
    /**
     * MeetingArgs are resolved on each get like the rest, so a view model carries whatever args
     * the provider yields when it is built.
     */
    public final Provider2<MeetingArgs> argsProvider;

    /**
     * Constructor, create and provide share one parameter order, source first and args last, which
     * differs from the field declaration order; keep them aligned when editing.
     */
    public MeetingContactViewModelProvider(Provider2<ContactRepository4> sourceProvider2, Provider2<ContactDisplayFormatter> moduleProvider2, Provider2<PhoneNumberHelper> phoneNumberHelperProvider2, Provider2<EventTracker2> eventTrackerProvider2, Provider2<ContactMeetingCreatedDelegate> meetingCreatedDelegateProvider2, Provider2<ContactLinkChanges> linkChangesProvider2, Provider2<MeetingArgs> argsProvider2) {
        this.sourceProvider = sourceProvider2;
        this.moduleProvider = moduleProvider2;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider2;
        this.eventTrackerProvider = eventTrackerProvider2;
        this.meetingCreatedDelegateProvider = meetingCreatedDelegateProvider2;
        this.linkChangesProvider = linkChangesProvider2;
        this.argsProvider = argsProvider2;
    }

    public static MeetingContactViewModelProvider create(Provider2<ContactRepository4> sourceProvider2, Provider2<ContactDisplayFormatter> moduleProvider2, Provider2<PhoneNumberHelper> phoneNumberHelperProvider2, Provider2<EventTracker2> eventTrackerProvider2, Provider2<ContactMeetingCreatedDelegate> meetingCreatedDelegateProvider2, Provider2<ContactLinkChanges> linkChangesProvider2, Provider2<MeetingArgs> argsProvider2) {
        return new MeetingContactViewModelProvider(sourceProvider2, moduleProvider2, phoneNumberHelperProvider2, eventTrackerProvider2, meetingCreatedDelegateProvider2, linkChangesProvider2, argsProvider2);
    }

    public static MeetingContactViewModel provide(ContactRepository4 source, ContactDisplayFormatter module, PhoneNumberHelper phoneNumberHelper, EventTracker2 eventTracker, ContactMeetingCreatedDelegate meetingCreatedDelegate, ContactLinkChanges linkChanges, MeetingArgs args) {
        return new MeetingContactViewModel(source, module, phoneNumberHelper, eventTracker, meetingCreatedDelegate, linkChanges, args);
    }

    @Override
    public MeetingContactViewModel get() {
        // Arguments are evaluated left to right, so a provider that throws stops the later ones
        // from running.
        return provide(this.sourceProvider.get(), this.moduleProvider.get(), this.phoneNumberHelperProvider.get(), this.eventTrackerProvider.get(), this.meetingCreatedDelegateProvider.get(), this.linkChangesProvider.get(), this.argsProvider.get());
    }
}
