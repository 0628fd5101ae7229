/*
 * Hosts the sign-in flow. On first creation it adds either a LoginFragment or a WelcomeFragment to
 * the container, depending on the EXTRA_SHOW_LOGIN boolean extra. Activity results go to both the
 * Google and the Microsoft sign-in helpers, so either one can pick up the result of an external
 * sign-in it started. Status and navigation bar insets are applied to the root of the bound layout
 * on every creation.
 */
package ai.sync.calls.activity.welcome

import ai.sync.calls.common.presentation.BaseActivity
import ai.sync.calls.welcome.login.MicrosoftAuth
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.DoubleFrameBinding
import unnamed.GoogleSignInManager
import unnamed.LoginFragment
import unnamed.WelcomeFragment
import unnamed.WindowInsetsHelper2
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.RootViewUtils

class WelcomeActivity : BaseActivity() {

    override val layoutId = R.layout.activity_welcome
    override val screenName = "WelcomeActivity"
    @Inject
    lateinit var googleAuth: GoogleSignInManager
    @Inject
    lateinit var microsoftAuth: MicrosoftAuth

    val binding: DoubleFrameBinding by activityViewBinding(RootViewUtils.emptyVbCallback()) { activity ->
        DoubleFrameBinding.bind(RootViewUtils.findContentRootView(activity))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are not filtered by request code here, so both helpers see every result in this
        // order.
        googleAuth.onActivityResult(requestCode, resultCode, data)
        microsoftAuth.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEdgeToEdge()
        WindowInsetsHelper2.setStatusBarColor(this, R.color.card_bg)

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a second one in the
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.no_anim, R.anim.slide_in_right, R.anim.no_anim)
                .add(R.id.container, createInitialFragment())
                .commit()
        }
    }

    private fun createInitialFragment(): Fragment {
        return if (isLoginRequested()) {
            LoginFragment()
        } else {
            WelcomeFragment()
        }
    }

    private fun applyEdgeToEdge() {
        binding.root.applyInsets {
            updateInsets(navigationBars = true, statusBars = true) {
                fillAnimated(false)
            }
        }
    }


    /**
     * A missing intent or a missing extra both give false, so WelcomeFragment is the default.
     */
    fun isLoginRequested() = intent?.getBooleanExtra(EXTRA_SHOW_LOGIN, false) ?: false

    companion object {
        const val EXTRA_SHOW_LOGIN = "extra-show-login"
    }


}
