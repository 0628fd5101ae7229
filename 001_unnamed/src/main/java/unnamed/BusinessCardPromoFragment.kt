/*
 * Shows a fullscreen business card promotion that asks for contacts permissions. Creating the view
 * injects dependencies and records that the second promotion was shown. The close button pops the
 * back stack. The request button starts a permission request, and a grant leaves the promotion and
 * opens the business card screen. The permission subscription lives in a composite that is cleared
 * when the view is destroyed.
 */
package unnamed

import ai.sync.call.databinding.FragmentBoardBusinessCardFullscreenPromotionBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class BusinessCardPromoFragment : BackPressHandler() {

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var promotionHelper: EventTracker

    @Inject
    lateinit var userSettingsUseCase: ai.sync.calls.common.domain.settings.UserSettings

    @Inject
    lateinit var settingsRepository: SettingsRepository

    private val binding: FragmentBoardBusinessCardFullscreenPromotionBinding by viewBinding(FragmentBoardBusinessCardFullscreenPromotionBinding::bind)

    private val disposables = CompositeDisposable()

    override val layoutId: Int = R.layout.fragment_board_business_card_fullscreen_promotion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also { 
            // Injection has to run before settingsRepository is used on the next line. The flag is
            // written every time the view is created, not just the first time.
            FragmentInjector.inject(this)
            settingsRepository.setBoardBusinessCardSecondPromoShown(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear, rather than dispose, keeps the composite usable if the view is created again
        // later.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // fragmentManager is nullable, so a click while the fragment is detached does nothing.
            closeButton.setSafeClickListener { fragmentManager?.popBackStack() }
            requestButton.setSafeClickListener { requestPermissions() }
        }
    }

    private fun requestPermissions() {
        // Only the first emitted permission result is kept. A denial has no branch, so the
        // promotion stays on screen.
        rxPermissions.requestEach(*CheckPermissionUseCase.contactsPermissions.toTypedArray())
            .firstOrError()
            .subscribeOnDefaultSingle()
            .observeOnMainSingle()
            .subscribe { permission ->
                if (permission.granted) {
                    onPermissionGranted()
                    // The promotion is popped before navigating, so going back from the business
                    // card does not return to it.
                    fragmentManager?.popBackStack()
                    activityNavigation.openBusinessCard()
                }
            }
            .addTo(disposables)
    }

    private fun onPermissionGranted() {
        // Only reads the injected use case; nothing is saved here
        userSettingsUseCase
    }
}
