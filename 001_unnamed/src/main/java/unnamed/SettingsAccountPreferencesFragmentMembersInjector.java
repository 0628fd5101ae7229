/*
 * Member injection step for SettingsAccountPreferencesFragment: assigns the given navigator
 * straight to its navigation field.
 */
package unnamed;

public final class SettingsAccountPreferencesFragmentMembersInjector implements MembersInjector<SettingsAccountPreferencesFragment> {

    public static void injectDependency(SettingsAccountPreferencesFragment fragment, FragmentNavigator2 navigation) {
        fragment.navigation = navigation;
    }
}
