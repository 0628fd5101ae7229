package unnamed;

import ai.sync.calls.notes.PersonalNotesFragment;

public final class NoteActivity_MembersInjector implements MembersInjector<PersonalNotesFragment> {
  public static void injectAndroidInjector(PersonalNotesFragment instance,
      ContactActionRouter2 androidInjector) {
    // Stores the router in the fragment's activityNavigation field.
    instance.activityNavigation = androidInjector;
  }

  public static void injectPresenter(PersonalNotesFragment instance, PermissionsStore presenter) {
    // Stores the permissions store in the fragment's workspaceStateManager field.
    instance.workspaceStateManager = presenter;
  }
}
