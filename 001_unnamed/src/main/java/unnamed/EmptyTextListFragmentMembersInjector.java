package unnamed;

public final class EmptyTextListFragmentMembersInjector implements MembersInjector<EmptyTextListFragment> {
  public static void injectCallbacks(EmptyTextListFragment instance, DiffAdapter callbacks) {
    // Assigns the field directly. The fragment's callbacks stay unset until this runs.
    instance.callbacks = callbacks;
  }
}
