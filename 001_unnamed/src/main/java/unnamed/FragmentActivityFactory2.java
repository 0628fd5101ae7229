/*
 * Supplies a FragmentActivity by taking a NoteListActivity from a provider and handing it to
 * NoteListModule.provideActivity. get resolves the activity again on each call. The module's
 * result passes through ProvisionChecks.checkNotNullProvided before it is returned.
 */
package unnamed;

import ai.sync.calls.note.list.NoteListActivity;

import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityFactory2 implements TypedProvider<FragmentActivity> {
  public final NoteListModule module;

  public final Provider2<NoteListActivity> activityProvider;

  public FragmentActivityFactory2(NoteListModule module,
      Provider2<NoteListActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentActivity get() {
    return provideActivity(module, activityProvider.get());
  }

  public static FragmentActivityFactory2 create(NoteListModule module,
      Provider2<NoteListActivity> activityProvider) {
    return new FragmentActivityFactory2(module, activityProvider);
  }

  /**
   * Static, so it works with a ready module and activity and no provider is involved.
   */
  public static FragmentActivity provideActivity(NoteListModule instance,
      NoteListActivity activity) {
    return ProvisionChecks.checkNotNullProvided(instance.provideActivity(activity));
  }
}
