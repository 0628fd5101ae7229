/*
 * Builds a DisposableOwner from thirty-two dependencies, each held as its own Provider2. get asks
 * every provider for one value, in the constructor's parameter order, and passes them all to
 * newInstance, which calls the DisposableOwner constructor in that same order. create is a static
 * equivalent of the constructor. Nothing is cached, so each get call asks every provider again and
 * yields a new DisposableOwner. The argument order shared by the constructor, create, newInstance
 * and get has to be kept in step by hand whenever a dependency is added, removed or moved.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;
import ai.sync.fullreport.common.di.ICommonResources;
import ai.sync.fullreport.common.ui.FullReportItemClickHandler;
import ai.sync.fullreport.organization.organization_details.IOrganizationDetailsViewModel;
import ai.sync.fullreport.person_details.IPersonDetailsViewModel;
import ai.sync.fullreport.person_details.abstractions.IEventsRouter;
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter;

import android.content.Context;

/**
 * Implements TypedProvider<DisposableOwner>, so code expecting that provider type can obtain a
 * fresh DisposableOwner through get without knowing its thirty-two inputs.
 */
public final class FullReportPresenterFactory implements TypedProvider<DisposableOwner> {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the
     * constructor, create, newInstance and get share one order, so this block is no guide to
     * argument position; for example, contextProvider sits near the end here but comes first
     * everywhere else.
     */
    public final Provider2<CallViewModelContract> callViewModelContractProvider;
    public final Provider2<BoardTagsViewModelContract> boardTagsViewModelContractProvider;
    public final Provider2<ReminderViewModelContract> reminderViewModelContractProvider;
    public final Provider2<PositionSelector> positionSelectorProvider;
    public final Provider2<CombinedCallbacks> combinedCallbacksProvider;
    public final Provider2<CustomFieldsView> customFieldsViewProvider;
    public final Provider2<TimePickerLauncher> timePickerLauncherProvider;
    public final Provider2<ContactActionsView> contactActionsViewProvider;
    public final Provider2<NoteItemAdapterDelegate> noteItemAdapterDelegateProvider;
    public final Provider2<TaskListItem> taskListItemProvider;
    public final Provider2<ContactsCountProvider> contactsCountProviderProvider;
    public final Provider2<CallLogItemAdapter> callLogItemAdapterProvider;
    public final Provider2<DividerAdapter> dividerAdapterProvider;
    /**
     * The person-details, events adapter, events router, click handler and organization-details
     * providers use the types imported from the full-report packages. They are stored and
     * forwarded exactly like the others, with no special handling.
     */
    public final Provider2<IPersonDetailsViewModel> personDetailsViewModelProvider;
    public final Provider2<AbsEventsAdapter> eventsAdapterProvider;
    public final Provider2<IEventsRouter> eventsRouterProvider;
    public final Provider2<FullReportItemClickHandler> itemClickHandlerProvider;
    public final Provider2<IOrganizationDetailsViewModel> organizationDetailsViewModelProvider;
    public final Provider2<CompanyStore> companyStoreProvider;
    public final Provider2<CallRepository> callRepositoryProvider;
    public final Provider2<PersonActionsViewModel> personActionsViewModelProvider;
    public final Provider2<ICommonResources> commonResourcesProvider;
    public final Provider2<DueDateItemDelegate> dueDateItemDelegateProvider;
    public final Provider2<ContactHeaderDelegate> contactHeaderDelegateProvider;
    /**
     * Declared late in this block but passed first to the constructor, create, newInstance and the
     * DisposableOwner constructor.
     */
    public final Provider2<Context> contextProvider;
    public final Provider2<PhoneCallState> phoneCallStateProvider;
    public final Provider2<PaymentRepository> paymentRepositoryProvider;
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<SearchContract2> searchContractProvider;
    public final Provider2<ContactLinkChanges> contactLinkChangesProvider;
    public final Provider2<SubscriptionBilling> subscriptionBillingProvider;
    /**
     * Every field is public and final: it is set once in the constructor and never reassigned,
     * though any code can read the providers directly.
     */
    public final Provider2<FloatingViewsHolder> floatingViewsHolderProvider;

    /**
     * Only stores the providers; none is asked for a value until get runs. The Context provider
     * arrives as provider2, and every other parameter arrives as its field name plus a 2 suffix.
     * Each is assigned to the field of the same name, so a mismatched pair here would silently
     * wire the wrong provider only if the two types happened to match.
     */
    public FullReportPresenterFactory(Provider2<Context> provider2, Provider2<FloatingViewsHolder> floatingViewsHolderProvider2, Provider2<CallViewModelContract> callViewModelContractProvider2, Provider2<SearchContract2> searchContractProvider2, Provider2<BoardTagsViewModelContract> boardTagsViewModelContractProvider2, Provider2<ReminderViewModelContract> reminderViewModelContractProvider2, Provider2<PositionSelector> positionSelectorProvider2, Provider2<CombinedCallbacks> combinedCallbacksProvider2, Provider2<CustomFieldsView> customFieldsViewProvider2, Provider2<TimePickerLauncher> timePickerLauncherProvider2, Provider2<ContactActionsView> contactActionsViewProvider2, Provider2<DueDateItemDelegate> dueDateItemDelegateProvider2, Provider2<PersonActionsViewModel> personActionsViewModelProvider2, Provider2<NoteItemAdapterDelegate> noteItemAdapterDelegateProvider2, Provider2<ContactHeaderDelegate> contactHeaderDelegateProvider2, Provider2<TaskListItem> taskListItemProvider2, Provider2<ContactsCountProvider> contactsCountProviderProvider2, Provider2<CallLogItemAdapter> callLogItemAdapterProvider2, Provider2<DividerAdapter> dividerAdapterProvider2, Provider2<IPersonDetailsViewModel> personDetailsViewModelProvider2, Provider2<CallRepository> callRepositoryProvider2, Provider2<AbsEventsAdapter> eventsAdapterProvider2, Provider2<IEventsRouter> eventsRouterProvider2, Provider2<FullReportItemClickHandler> itemClickHandlerProvider2, Provider2<IOrganizationDetailsViewModel> organizationDetailsViewModelProvider2, Provider2<ICommonResources> commonResourcesProvider2, Provider2<CompanyStore> companyStoreProvider2, Provider2<PhoneCallState> phoneCallStateProvider2, Provider2<PhoneNumberHelper> phoneNumberHelperProvider2, Provider2<ContactLinkChanges> contactLinkChangesProvider2, Provider2<SubscriptionBilling> subscriptionBillingProvider2, Provider2<PaymentRepository> paymentRepositoryProvider2) {
        // The Context provider alone has a generic parameter name, yet it is still the first
        // argument in every signature of this class.
        this.contextProvider = provider2;
        this.floatingViewsHolderProvider = floatingViewsHolderProvider2;
        this.callViewModelContractProvider = callViewModelContractProvider2;
        this.searchContractProvider = searchContractProvider2;
        this.boardTagsViewModelContractProvider = boardTagsViewModelContractProvider2;
        this.reminderViewModelContractProvider = reminderViewModelContractProvider2;
        this.positionSelectorProvider = positionSelectorProvider2;
        this.combinedCallbacksProvider = combinedCallbacksProvider2;
        this.customFieldsViewProvider = customFieldsViewProvider2;
        this.timePickerLauncherProvider = timePickerLauncherProvider2;
        this.contactActionsViewProvider = contactActionsViewProvider2;
        this.dueDateItemDelegateProvider = dueDateItemDelegateProvider2;
        this.personActionsViewModelProvider = personActionsViewModelProvider2;
        this.noteItemAdapterDelegateProvider = noteItemAdapterDelegateProvider2;
        this.contactHeaderDelegateProvider = contactHeaderDelegateProvider2;
        this.taskListItemProvider = taskListItemProvider2;
        this.contactsCountProviderProvider = contactsCountProviderProvider2;
        this.callLogItemAdapterProvider = callLogItemAdapterProvider2;
        this.dividerAdapterProvider = dividerAdapterProvider2;
        this.personDetailsViewModelProvider = personDetailsViewModelProvider2;
        this.callRepositoryProvider = callRepositoryProvider2;
        this.eventsAdapterProvider = eventsAdapterProvider2;
        this.eventsRouterProvider = eventsRouterProvider2;
        this.itemClickHandlerProvider = itemClickHandlerProvider2;
        this.organizationDetailsViewModelProvider = organizationDetailsViewModelProvider2;
        this.commonResourcesProvider = commonResourcesProvider2;
        this.companyStoreProvider = companyStoreProvider2;
        this.phoneCallStateProvider = phoneCallStateProvider2;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider2;
        this.contactLinkChangesProvider = contactLinkChangesProvider2;
        this.subscriptionBillingProvider = subscriptionBillingProvider2;
        // When the constructor returns, no provider has produced a value yet. A null provider
        // passed in is only found when get dereferences it.
        this.paymentRepositoryProvider = paymentRepositoryProvider2;
    }

    /**
     * Has the constructor's exact parameter list and only forwards to it, so it gives the same
     * result as calling new directly.
     */
    public static FullReportPresenterFactory create(Provider2<Context> provider2, Provider2<FloatingViewsHolder> floatingViewsHolderProvider2, Provider2<CallViewModelContract> callViewModelContractProvider2, Provider2<SearchContract2> searchContractProvider2, Provider2<BoardTagsViewModelContract> boardTagsViewModelContractProvider2, Provider2<ReminderViewModelContract> reminderViewModelContractProvider2, Provider2<PositionSelector> positionSelectorProvider2, Provider2<CombinedCallbacks> combinedCallbacksProvider2, Provider2<CustomFieldsView> customFieldsViewProvider2, Provider2<TimePickerLauncher> timePickerLauncherProvider2, Provider2<ContactActionsView> contactActionsViewProvider2, Provider2<DueDateItemDelegate> dueDateItemDelegateProvider2, Provider2<PersonActionsViewModel> personActionsViewModelProvider2, Provider2<NoteItemAdapterDelegate> noteItemAdapterDelegateProvider2, Provider2<ContactHeaderDelegate> contactHeaderDelegateProvider2, Provider2<TaskListItem> taskListItemProvider2, Provider2<ContactsCountProvider> contactsCountProviderProvider2, Provider2<CallLogItemAdapter> callLogItemAdapterProvider2, Provider2<DividerAdapter> dividerAdapterProvider2, Provider2<IPersonDetailsViewModel> personDetailsViewModelProvider2, Provider2<CallRepository> callRepositoryProvider2, Provider2<AbsEventsAdapter> eventsAdapterProvider2, Provider2<IEventsRouter> eventsRouterProvider2, Provider2<FullReportItemClickHandler> itemClickHandlerProvider2, Provider2<IOrganizationDetailsViewModel> organizationDetailsViewModelProvider2, Provider2<ICommonResources> commonResourcesProvider2, Provider2<CompanyStore> companyStoreProvider2, Provider2<PhoneCallState> phoneCallStateProvider2, Provider2<PhoneNumberHelper> phoneNumberHelperProvider2, Provider2<ContactLinkChanges> contactLinkChangesProvider2, Provider2<SubscriptionBilling> subscriptionBillingProvider2, Provider2<PaymentRepository> paymentRepositoryProvider2) {
        // Forwards the arguments in the order received. Because create and the constructor share
        // one signature, any change to one must be mirrored in the other.
        return new FullReportPresenterFactory(provider2, floatingViewsHolderProvider2, callViewModelContractProvider2, searchContractProvider2, boardTagsViewModelContractProvider2, reminderViewModelContractProvider2, positionSelectorProvider2, combinedCallbacksProvider2, customFieldsViewProvider2, timePickerLauncherProvider2, contactActionsViewProvider2, dueDateItemDelegateProvider2, personActionsViewModelProvider2, noteItemAdapterDelegateProvider2, contactHeaderDelegateProvider2, taskListItemProvider2, contactsCountProviderProvider2, callLogItemAdapterProvider2, dividerAdapterProvider2, personDetailsViewModelProvider2, callRepositoryProvider2, eventsAdapterProvider2, eventsRouterProvider2, itemClickHandlerProvider2, organizationDetailsViewModelProvider2, commonResourcesProvider2, companyStoreProvider2, phoneCallStateProvider2, phoneNumberHelperProvider2, contactLinkChangesProvider2, subscriptionBillingProvider2, paymentRepositoryProvider2);
    }

    /**
     * Entry point for callers that already hold the values rather than providers. It bypasses the
     * providers and builds one DisposableOwner from the arguments as given, with no null checks,
     * unlike the Preconditions3 path in the provides factories.
     */
    public static DisposableOwner newInstance(Context context, FloatingViewsHolder floatingViewsHolder, CallViewModelContract callViewModelContract, SearchContract2 searchContract2, BoardTagsViewModelContract boardTagsViewModelContract, ReminderViewModelContract reminderViewModelContract, PositionSelector positionSelector, CombinedCallbacks combinedCallbacks, CustomFieldsView customFieldsView, TimePickerLauncher timePickerLauncher, ContactActionsView contactActionsView, DueDateItemDelegate dueDateItemDelegate, PersonActionsViewModel personActionsViewModel, NoteItemAdapterDelegate noteItemAdapterDelegate, ContactHeaderDelegate contactHeaderDelegate, TaskListItem taskListItem, ContactsCountProvider contactsCountProvider, CallLogItemAdapter callLogItemAdapter, DividerAdapter dividerAdapter, IPersonDetailsViewModel iPersonDetailsViewModel, CallRepository callRepository, AbsEventsAdapter absEventsAdapter, IEventsRouter iEventsRouter, FullReportItemClickHandler fullReportItemClickHandler, IOrganizationDetailsViewModel iOrganizationDetailsViewModel, ICommonResources iCommonResources, CompanyStore companyStore, PhoneCallState phoneCallState, PhoneNumberHelper phoneNumberHelper, ContactLinkChanges contactLinkChanges, SubscriptionBilling subscriptionBilling, PaymentRepository paymentRepository) {
        // Arguments are forwarded unchanged and in the same order, so the DisposableOwner
        // constructor must declare its thirty-two parameters in exactly this sequence.
        return new DisposableOwner(context, floatingViewsHolder, callViewModelContract, searchContract2, boardTagsViewModelContract, reminderViewModelContract, positionSelector, combinedCallbacks, customFieldsView, timePickerLauncher, contactActionsView, dueDateItemDelegate, personActionsViewModel, noteItemAdapterDelegate, contactHeaderDelegate, taskListItem, contactsCountProvider, callLogItemAdapter, dividerAdapter, iPersonDetailsViewModel, callRepository, absEventsAdapter, iEventsRouter, fullReportItemClickHandler, iOrganizationDetailsViewModel, iCommonResources, companyStore, phoneCallState, phoneNumberHelper, contactLinkChanges, subscriptionBilling, paymentRepository);
    }

    /**
     * Produces a new DisposableOwner on every call; nothing from an earlier call is kept.
     */
    @Override
    public DisposableOwner get() {
        // Java evaluates arguments left to right, so the providers are queried in parameter order:
        // contextProvider first, then floatingViewsHolderProvider, on through
        // paymentRepositoryProvider last. If one provider throws, the providers after it are never
        // queried and no DisposableOwner is built. Because each call queries all thirty-two again,
        // any provider that creates new objects per request does so once for every
        // DisposableOwner.
        return newInstance(this.contextProvider.get(), this.floatingViewsHolderProvider.get(), this.callViewModelContractProvider.get(), this.searchContractProvider.get(), this.boardTagsViewModelContractProvider.get(), this.reminderViewModelContractProvider.get(), this.positionSelectorProvider.get(), this.combinedCallbacksProvider.get(), this.customFieldsViewProvider.get(), this.timePickerLauncherProvider.get(), this.contactActionsViewProvider.get(), this.dueDateItemDelegateProvider.get(), this.personActionsViewModelProvider.get(), this.noteItemAdapterDelegateProvider.get(), this.contactHeaderDelegateProvider.get(), this.taskListItemProvider.get(), this.contactsCountProviderProvider.get(), this.callLogItemAdapterProvider.get(), this.dividerAdapterProvider.get(), this.personDetailsViewModelProvider.get(), this.callRepositoryProvider.get(), this.eventsAdapterProvider.get(), this.eventsRouterProvider.get(), this.itemClickHandlerProvider.get(), this.organizationDetailsViewModelProvider.get(), this.commonResourcesProvider.get(), this.companyStoreProvider.get(), this.phoneCallStateProvider.get(), this.phoneNumberHelperProvider.get(), this.contactLinkChangesProvider.get(), this.subscriptionBillingProvider.get(), this.paymentRepositoryProvider.get());
    }
}
