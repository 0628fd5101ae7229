/*
 * Fixes SettingsAccountPreferencesFragment as the type argument of dagger.android.a and of its
 * nested b.
 */
package unnamed;

public interface ActivitySubcomponent extends dagger.android.a<SettingsAccountPreferencesFragment> {

    public interface ActivitySubcomponentBuilder extends dagger.android.a.b<SettingsAccountPreferencesFragment> {
    }
}
