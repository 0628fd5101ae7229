/*
 * Supplies CallBackHandler instances from nine Provider2 handles, one for each CallBackHandler
 * constructor argument. Each get call resolves every provider and hands the values to provide,
 * which builds a new handler, so the factory holds no handler of its own. provide can also be
 * called directly with resolved dependencies.
 */
package unnamed;

import ai.sync.calls.task.ui.reminder.ReminderNotification;

import android.content.Context;

public final class ReminderHandlerFactory implements TypedProvider<CallBackHandler> {
    public final Provider2<ReminderNotification> notificationProvider;
    /**
     * Supplies the ContactRepository4, which goes first to CallBackHandler.
     */
    public final Provider2<ContactRepository4> billingProvider;
    public final Provider2<ContactsRepository> contactsRepositoryProvider;
    public final Provider2<ContactWorkspaceCopier> contactWorkspaceCopierProvider;
    public final Provider2<SyncUseCase> syncUseCaseProvider;
    public final Provider2<PermissionsStore> permissionsStoreProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    /**
     * Supplies the TaskUseCase, which is passed second.
     */
    public final Provider2<TaskUseCase> taskSyncManagerProvider;

    /**
     * The parameters follow CallBackHandler's argument order, which create, provide and get all
     * repeat. The constructor only stores the providers and queries none of them.
     */
    public ReminderHandlerFactory(Provider2<ContactRepository4> billingProvider, Provider2<TaskUseCase> taskSyncManagerProvider, Provider2<ContactWorkspaceCopier> contactWorkspaceCopierProvider, Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<ContactsRepository> contactsRepositoryProvider, Provider2<ReminderNotification> notificationProvider, Provider2<Context> contextProvider, Provider2<PermissionsStore> permissionsStoreProvider, Provider2<SyncUseCase> syncUseCaseProvider) {
        this.billingProvider = billingProvider;
        this.taskSyncManagerProvider = taskSyncManagerProvider;
        this.contactWorkspaceCopierProvider = contactWorkspaceCopierProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
        this.contactsRepositoryProvider = contactsRepositoryProvider;
        this.notificationProvider = notificationProvider;
        this.contextProvider = contextProvider;
        this.permissionsStoreProvider = permissionsStoreProvider;
        this.syncUseCaseProvider = syncUseCaseProvider;
    }

    public static ReminderHandlerFactory create(Provider2<ContactRepository4> billingProvider, Provider2<TaskUseCase> taskSyncManagerProvider, Provider2<ContactWorkspaceCopier> contactWorkspaceCopierProvider, Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<ContactsRepository> contactsRepositoryProvider, Provider2<ReminderNotification> notificationProvider, Provider2<Context> contextProvider, Provider2<PermissionsStore> permissionsStoreProvider, Provider2<SyncUseCase> syncUseCaseProvider) {
        return new ReminderHandlerFactory(billingProvider, taskSyncManagerProvider, contactWorkspaceCopierProvider, phoneNumberHelperProvider, contactsRepositoryProvider, notificationProvider, contextProvider, permissionsStoreProvider, syncUseCaseProvider);
    }

    /**
     * Forwards each dependency unchanged and in the same position to a new CallBackHandler.
     * ContactRepository4 and ContactsRepository are separate parameters, and both are passed
     * through.
     */
    public static CallBackHandler provide(ContactRepository4 contactRepository, TaskUseCase taskSyncManager, ContactWorkspaceCopier contactWorkspaceCopier, PhoneNumberHelper phoneNumberHelper, ContactsRepository contactsRepository, ReminderNotification reminderNotification, Context context, PermissionsStore permissionsStore, SyncUseCase syncUseCase) {
        return new CallBackHandler(contactRepository, taskSyncManager, contactWorkspaceCopier, phoneNumberHelper, contactsRepository, reminderNotification, context, permissionsStore, syncUseCase);
    }

    @Override // unnamed.TypedProvider
    public CallBackHandler get() {
        // The providers are queried left to right, once each per call, from billingProvider
        // through syncUseCaseProvider. If one throws, no handler is built.
        return provide(this.billingProvider.get(), this.taskSyncManagerProvider.get(), this.contactWorkspaceCopierProvider.get(), this.phoneNumberHelperProvider.get(), this.contactsRepositoryProvider.get(), this.notificationProvider.get(), this.contextProvider.get(), this.permissionsStoreProvider.get(), this.syncUseCaseProvider.get());
    }
}
