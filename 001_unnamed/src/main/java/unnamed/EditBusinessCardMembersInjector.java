/*
 * Fills three fields of an EditBusinessCardActivity from providers stored at construction.
 * injectMembers takes one fresh value from each provider per call and writes them in a fixed
 * order. The static inject methods let a caller set a single field with a value it already has.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;

/**
 * Writes fields directly. Parameter names follow the fields, so navigator receives a SettingsRepository
 * and logoUseCase receives a ContentUriStore.
 */
public final class EditBusinessCardMembersInjector implements MembersInjector<EditBusinessCardActivity> {
  private final Provider2<AssistantMessageUseCase> actionHandlerProvider;

  private final Provider2<ContentUriStore> logoUseCaseProvider;

  private final Provider2<SettingsRepository> navigatorProvider;

  public EditBusinessCardMembersInjector(Provider2<AssistantMessageUseCase> actionHandlerProvider, Provider2<ContentUriStore> logoUseCaseProvider, Provider2<SettingsRepository> navigatorProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
    this.logoUseCaseProvider = logoUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(EditBusinessCardActivity instance) {
    // Each get() happens just before its write, so if a later provider throws, the fields written
    // before it stay set.
    injectActionHandler(instance, actionHandlerProvider.get());
    injectLogoUseCase(instance, logoUseCaseProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectActionHandler(EditBusinessCardActivity instance,
      AssistantMessageUseCase actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectLogoUseCase(EditBusinessCardActivity instance, ContentUriStore logoUseCase) {
    instance.logoUseCase = logoUseCase;
  }

  public static void injectNavigator(EditBusinessCardActivity instance, SettingsRepository navigator) {
    instance.navigator = navigator;
  }
}
