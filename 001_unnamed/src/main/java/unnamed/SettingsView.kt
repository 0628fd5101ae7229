/*
 * Contract for one settings option view: its title, its category, its enabled state as a stream or
 * as a one-shot check per option, a permission request hook and message display.
 */
package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SettingsView {

    val option: UpdateSettingsUseCase.Option

    fun observeEnabled(): Observable<Boolean>
    fun isOptionEnabled(option: UpdateSettingsUseCase.Option): Single<Boolean>
    fun requestPermission(isEnabled: Boolean, rxPermissions: RxPermissions, navigation: FragmentNavigator2)

    val title: String

    var category: VisibilityFilter

    fun showMessage(message: String)
}
