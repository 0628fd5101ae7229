/*
 * Holds one provider per CallViewModelImpl dependency and turns them into a view model on demand.
 * create only forwards to the constructor. get resolves all fourteen providers and passes the
 * values to the static provide, which does nothing but call the CallViewModelImpl constructor.
 * provide can also be called directly with values that are already resolved. No dependency is
 * cached, so whether two view models share a CallRepository depends entirely on what
 * callRepositoryProvider returns.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a new CallViewModelImpl on every get from fourteen providers, each resolved anew per
 * call.
 */
public final class ContactInfoPresenterProvider implements TypedProvider<CallViewModelImpl> {
    /**
     * Supplies the Context passed first; it is the only field here without a Provider suffix.
     */
    public final Provider2<Context> context;
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<MoveContactsController> moveContactsControllerProvider;
    public final Provider2<ContactActionsView> contactActionsViewProvider;
    /**
     * Supplies the EventTracker2 that provide receives under the parameter name module, thirteenth
     * of fourteen.
     */
    public final Provider2<EventTracker2> moduleProvider;
    public final Provider2<CallTabsResolver> callTabsResolverProvider;
    /**
     * Supplies an ArchiveContactUseCase, passed twelfth under the name contactDeletionCoordinator.
     */
    public final Provider2<ArchiveContactUseCase> contactDeletionCoordinatorProvider;
    /**
     * CallRepository2 goes last in the argument list, while CallRepository from the field below
     * goes second; keep the two apart when reordering.
     */
    public final Provider2<CallRepository2> callRepository2Provider;
    /**
     * Supplies the LoadContactInfoUseCase passed third, under the name source.
     */
    public final Provider2<LoadContactInfoUseCase> sourceProvider;
    public final Provider2<CallRepository> callRepositoryProvider;
    public final Provider2<TabTypeSelector> tabTypeSelectorProvider;
    public final Provider2<StateHolder2> stateHolderProvider;
    /**
     * Supplies a TagDao, passed fifth under the name tagSink.
     */
    public final Provider2<TagDao> tagSinkProvider;
    public final Provider2<TagLimiter> tagLimiterProvider;

    /**
     * The parameter order here is shared by create, provide and the CallViewModelImpl constructor
     * call, and it differs from the field declaration order above. get also lists the providers in
     * this order, so when adding or removing a dependency, change all four argument lists at the
     * same position.
     */
    public ContactInfoPresenterProvider(Provider2<Context> context2, Provider2<CallRepository> callRepositoryProvider2, Provider2<LoadContactInfoUseCase> sourceProvider2, Provider2<TabTypeSelector> tabTypeSelectorProvider2, Provider2<TagDao> tagSinkProvider2, Provider2<CallTabsResolver> callTabsResolverProvider2, Provider2<TagLimiter> tagLimiterProvider2, Provider2<ContactActionsView> contactActionsViewProvider2, Provider2<PhoneNumberHelper> phoneNumberHelperProvider2, Provider2<StateHolder2> stateHolderProvider2, Provider2<MoveContactsController> moveContactsControllerProvider2, Provider2<ArchiveContactUseCase> contactDeletionCoordinatorProvider2, Provider2<EventTracker2> moduleProvider2, Provider2<CallRepository2> callRepository2Provider2) {
        this.context = context2;
        this.callRepositoryProvider = callRepositoryProvider2;
        this.sourceProvider = sourceProvider2;
        this.tabTypeSelectorProvider = tabTypeSelectorProvider2;
        this.tagSinkProvider = tagSinkProvider2;
        this.callTabsResolverProvider = callTabsResolverProvider2;
        this.tagLimiterProvider = tagLimiterProvider2;
        this.contactActionsViewProvider = contactActionsViewProvider2;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider2;
        this.stateHolderProvider = stateHolderProvider2;
        this.moveContactsControllerProvider = moveContactsControllerProvider2;
        this.contactDeletionCoordinatorProvider = contactDeletionCoordinatorProvider2;
        this.moduleProvider = moduleProvider2;
        this.callRepository2Provider = callRepository2Provider2;
    }

    public static ContactInfoPresenterProvider create(Provider2<Context> context2, Provider2<CallRepository> callRepositoryProvider2, Provider2<LoadContactInfoUseCase> sourceProvider2, Provider2<TabTypeSelector> tabTypeSelectorProvider2, Provider2<TagDao> tagSinkProvider2, Provider2<CallTabsResolver> callTabsResolverProvider2, Provider2<TagLimiter> tagLimiterProvider2, Provider2<ContactActionsView> contactActionsViewProvider2, Provider2<PhoneNumberHelper> phoneNumberHelperProvider2, Provider2<StateHolder2> stateHolderProvider2, Provider2<MoveContactsController> moveContactsControllerProvider2, Provider2<ArchiveContactUseCase> contactDeletionCoordinatorProvider2, Provider2<EventTracker2> moduleProvider2, Provider2<CallRepository2> callRepository2Provider2) {
        return new ContactInfoPresenterProvider(context2, callRepositoryProvider2, sourceProvider2, tabTypeSelectorProvider2, tagSinkProvider2, callTabsResolverProvider2, tagLimiterProvider2, contactActionsViewProvider2, phoneNumberHelperProvider2, stateHolderProvider2, moveContactsControllerProvider2, contactDeletionCoordinatorProvider2, moduleProvider2, callRepository2Provider2);
    }

    public static CallViewModelImpl provide(Context context2, CallRepository callRepository, LoadContactInfoUseCase source, TabTypeSelector tabTypeSelector, TagDao tagSink, CallTabsResolver callTabsResolver, TagLimiter tagLimiter, ContactActionsView contactActionsView, PhoneNumberHelper phoneNumberHelper, StateHolder2 stateHolder, MoveContactsController moveContactsController, ArchiveContactUseCase contactDeletionCoordinator, EventTracker2 module, CallRepository2 callRepository2) {
        return new CallViewModelImpl(context2, callRepository, source, tabTypeSelector, tagSink, callTabsResolver, tagLimiter, contactActionsView, phoneNumberHelper, stateHolder, moveContactsController, contactDeletionCoordinator, module, callRepository2);
    }

    @Override
    public CallViewModelImpl get() {
        // Java evaluates these arguments left to right, so the providers are called in constructor
        // order. If one throws, the providers after it are never called and no view model is
        // built.
        return provide(this.context.get(), this.callRepositoryProvider.get(), this.sourceProvider.get(), this.tabTypeSelectorProvider.get(), this.tagSinkProvider.get(), this.callTabsResolverProvider.get(), this.tagLimiterProvider.get(), this.contactActionsViewProvider.get(), this.phoneNumberHelperProvider.get(), this.stateHolderProvider.get(), this.moveContactsControllerProvider.get(), this.contactDeletionCoordinatorProvider.get(), this.moduleProvider.get(), this.callRepository2Provider.get());
    }
}
