/*
 * Binds BaseConverter to SettingsMainFragment, adding no members of its own.
 */
package unnamed

class SettingsMainFragmentConverter : BaseConverter<SettingsMainFragment>() {
}
