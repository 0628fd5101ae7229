/*
 * Debug preference screen. Changing the promo mode restarts the app at the main screen, and
 * changing the debug server triggers a logout request followed by a fresh start at the welcome
 * screen. Dependencies are injected in onCreateView, before onViewCreated subscribes to the server
 * preference. The subscription is held in a disposable container that is cleared in onDestroy.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.activity.welcome.WelcomeActivity
import ai.sync.calls.main.MainActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class DebugSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Set by FragmentInjector.inject; reading it before onCreateView throws.
     */
    lateinit var debugSettings: DebugPurchasesSettings

    lateinit var logoutUseCase: ReportActions

    private val disposables = CompositeDisposable()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.debug_pref_headers, rootKey)

        val promoModePref = findPreference<ListPreference>(getString(R.string.purchase_promo_mode_pref_key))
        // Returning true lets the new value be stored after the main screen has been started.
        promoModePref?.setOnPreferenceChangeListener { _, _ ->
            openMainScreen()
            true
        }
    }

    private fun openMainScreen() {
        // NEW_TASK with CLEAR_TASK replaces the whole task, leaving the main activity as its only
        // screen.
        startActivity(Intent(requireContext(), MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must come before super so the lateinit fields are set when onViewCreated runs.
        FragmentInjector.inject(this)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logout()
    }

    private fun logout() {
        val debugServerPref = debugSettings.debugServerPref
        // With no stored server value, never() keeps the chain idle, so no logout or restart ever
        // happens.
        val observable = if (debugServerPref.value != null) debugServerPref.asObservable() else Observable.never<String>()
        // skip(1) drops the first emission and firstElement takes only the next one, so logout
        // runs at most once per subscription.
        observable
            .skip(1)
            .firstElement()
            .flatMapCompletable { logoutUseCase.reportUrl(System.getProperty("backend.url", "https://api.service.example/") + "api/v1/account/logout").subscribeOnDefault().onErrorComplete() }
            .observeOnMain()
            .doOnComplete({ HttpTelemetry.ErrorLogger.instance.logInfo("DEBUG", "watchDebugSettings: open welcome screen") })
            .subscribeBy(onComplete = { openWelcomeScreen() })
            .addTo(disposables)
    }

    private fun openWelcomeScreen() {
        val intent = Intent(requireActivity(), WelcomeActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
