/*
 * Dagger Android injector for ContactListMeetingsFragment, with a nested factory interface and no
 * members of its own.
 */
package unnamed;

public interface ContactListMeetingsFragmentSubcomponent extends dagger.android.AndroidInjector<ContactListMeetingsFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<ContactListMeetingsFragment> {
    }
}
