/*
 * Binds ActivityProviders to SettingsActivity at activity scope and adds nothing of its own.
 */
package unnamed

import ai.sync.calls.menu.settings.SettingsActivity

@ActivityScope
class SettingsActivityHelper : ActivityProviders<SettingsActivity>()
