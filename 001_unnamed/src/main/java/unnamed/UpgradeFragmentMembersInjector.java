/*
 * Static setters that each assign one ready value to a field of UpgradeFragment. They hold no
 * providers, share no state and can be called in any order, so the caller supplies all four
 * instances.
 */
package unnamed;

public final class UpgradeFragmentMembersInjector {
  public static void injectCollabUpgradeNotification(UpgradeFragment instance,
      CollabUpgradeNotifier eagerInstance) {
    instance.collabUpgradeNotification = eagerInstance;
  }

  public static void injectMainNavigation(UpgradeFragment instance, MainRouter eagerInstance) {
    instance.mainNavigation = eagerInstance;
  }

  public static void injectUserSettings(UpgradeFragment instance, UserSessionStorage eagerInstance) {
    instance.userSettings = eagerInstance;
  }

  public static void injectWorkspaceStateManager(UpgradeFragment instance, PermissionsStore eagerInstance) {
    instance.workspaceStateManager = eagerInstance;
  }
}
