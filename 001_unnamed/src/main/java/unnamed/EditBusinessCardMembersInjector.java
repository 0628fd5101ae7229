package unnamed;

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;

/**
 * Writes fields directly. Parameter names follow the fields, so navigator receives a SettingsRepository
 * and logoUseCase receives a ContentUriStore.
 */
public final class EditBusinessCardMembersInjector implements MembersInjector<EditBusinessCardActivity> {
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
