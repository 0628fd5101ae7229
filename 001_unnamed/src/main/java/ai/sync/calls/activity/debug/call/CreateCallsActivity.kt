/*
 * A debug screen that reads a number from the count field and asks the injected view model either
 * to generate or to create that many calls. The view model's toast stream is shown as toasts, and
 * its status stream replaces the label of the generate button. Injection has to run in onCreate
 * before the view model is touched, and the view model's subscription is disposed in onDestroy.
 */
package ai.sync.calls.activity.debug.call

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ActivityTestCreateCallsBinding
import unnamed.CreateCallViewModel
import unnamed.InsetsConfigurer
import dagger.android.AndroidInjection
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets
import unnamed.showToast as showToastText

class CreateCallsActivity : FragmentActivity() {

    val binding by activityViewBinding(ActivityTestCreateCallsBinding::bind)

    @Inject
    lateinit var createViewModel: CreateCallViewModel

    // <editor-fold defaultstate="collapsed" desc="Base">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before the observers below, because reading the lateinit createViewModel
        // before injection throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_test_create_calls)
        onSetupEdgeToEdge()

        binding.callGenerate.setOnClickListener { view -> onGenerateClick(view) }
        // The aggregation button goes to onCreateClick and so to createCalls, while the plain
        // button goes to generateCalls.
        binding.callGenerateAggregation.setOnClickListener { view -> onCreateClick(view) }

        createViewModel.run {
            toasts().observe(this@CreateCallsActivity) { toast -> showToast(toast) }
            statuses().observe(this@CreateCallsActivity) { text -> showStatusText(text) }
        }
    }

    fun showStatusText(text: String?) {
        // Each status string overwrites the generate button's own label; a null status leaves the
        // button blank.
        binding.callGenerate.text = text
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is disposed only here, so it stays live for the whole lifetime of the
        // screen.
        createViewModel.subscription().dispose()
    }
    // </editor-fold>


    /* <editor-fold defaultstate="collapsed" desc="onGenerateClick">*/
    fun onGenerateClick(view: View) {
        // Nothing is sent if the field is empty or not a whole number.
        val count = binding.callsCount.text.toString().toIntOrNull() ?: return
        createViewModel.generateCalls(count)
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="onCreateClick">*/
    fun onCreateClick(view: View) {
        // The parse rule is the same as in onGenerateClick: "12" sends 12, "" or "abc" returns
        // early, and "-3" parses and is passed on as -3.
        val count = binding.callsCount.text.toString().toIntOrNull() ?: return
        createViewModel.createCalls(count)
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="Toast">*/
    fun showToast(toast: String) {
        // This calls the imported extension through its alias, since a plain showToast(toast) here
        // would call this same member again.
        this.showToastText(toast)
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="System bars color">*/
    private fun onSetupEdgeToEdge() {
        val root = binding.root
        // setSystemBarsColor is handed over as the callback that receives the configurer.
        root.applyInsets(::setSystemBarsColor)
    }

    private fun setSystemBarsColor(configurer: InsetsConfigurer) {
        configurer.updateInsets(statusBars = true, navigationBars = true) {
            // Status and navigation bars share this single block.
            fillAnimated(false)
        }
    }
    /* </editor-fold> */
}
