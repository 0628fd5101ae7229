/*
 * Fills two fields of a PersonalNotesFragment from providers. injectMembers sets
 * activityNavigation first and then workspaceStateManager, taking one provider value each per
 * call. The static methods do each assignment alone.
 */
package unnamed;

import ai.sync.calls.notes.PersonalNotesFragment;

public final class NoteActivity_MembersInjector implements MembersInjector<PersonalNotesFragment> {
  private final Provider2<ContactActionRouter2> androidInjectorProvider;

  private final Provider2<PermissionsStore> presenterProvider;

  public NoteActivity_MembersInjector(Provider2<ContactActionRouter2> androidInjectorProvider,
      Provider2<PermissionsStore> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalNotesFragment> create(Provider2<ContactActionRouter2> androidInjectorProvider,
      Provider2<PermissionsStore> presenterProvider) {
    return new NoteActivity_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PersonalNotesFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Despite the androidInjector parameter name, the value is a ContactActionRouter2 and is stored
   * in activityNavigation.
   */
  public static void injectAndroidInjector(PersonalNotesFragment instance,
      ContactActionRouter2 androidInjector) {
    instance.activityNavigation = androidInjector;
  }

  /**
   * Despite the presenter parameter name, the PermissionsStore ends up in workspaceStateManager.
   */
  public static void injectPresenter(PersonalNotesFragment instance, PermissionsStore presenter) {
    instance.workspaceStateManager = presenter;
  }
}
