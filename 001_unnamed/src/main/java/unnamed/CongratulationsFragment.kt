/*
 * Shows the congratulations layout with one button. Tapping it clears the stored user session,
 * removes this screen through the main router and opens the main screen.
 */
package unnamed

import android.os.Bundle
import android.view.View

import com.tormetia.leader.R
import javax.inject.Inject

class CongratulationsFragment : BaseLayoutFragment() {

    private val binding: CongratulationsBinding by FragmentViewBindingDelegate.create(
        fragment = this,
        viewBindingFactory = FragmentBindingFactory(),
        onViewDestroyed = {},
    )

    @Inject lateinit var userSettings: UserSessionStorage
    @Inject lateinit var mainNavigation: MainRouter

    override val layoutId: Int
        get() = R.layout.fragment_congratulations

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dependencies are injected only here, so the injected fields must not be read before this
        // call.
        FragmentInjector.inject(this)
        binding.button.setSafeClickListener {
            userSettings.cleanupStorage()
            mainNavigation.removeCongratulations()
            mainNavigation.openMainScreen()
        }
    }

    companion object
}
