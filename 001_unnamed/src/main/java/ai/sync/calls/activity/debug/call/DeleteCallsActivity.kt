/*
 * A debug screen that wires three buttons to the injected ErrorAwareViewModel: deleteCalls calls
 * onRetry, deleteContacts calls onRefresh and resetTagFlag calls onDismiss. It observes three
 * streams. Errors fill the error text, non-null titles become toasts, and every uiState emission
 * opens the main screen.
 */
package ai.sync.calls.activity.debug.call

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ActivityNavigation
import unnamed.ActivityTestDeleteCallsBinding
import unnamed.ErrorAwareViewModel
import unnamed.InsetsConfigurer
import dagger.android.AndroidInjection
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets
import unnamed.showToast as showToastText

class DeleteCallsActivity : AppCompatActivity() {

    val binding by activityViewBinding(ActivityTestDeleteCallsBinding::bind)

    @Inject
    lateinit var viewModel: ErrorAwareViewModel

    @Inject
    lateinit var activityNavigation: ActivityNavigation

    // <editor-fold defaultstate="collapsed" desc="Base">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before viewModel and activityNavigation are used below, or the
        // lateinit access throws.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_test_delete_calls)
        onSetupEdgeToEdge()

        viewModel.run {
            error.observe(this@DeleteCallsActivity) { message -> showErrorMessage(message) }
            // A null title returns from the observer lambda, so no toast is shown for it.
            title.observe(this@DeleteCallsActivity) { title -> showToast(title ?: return@observe) }
            // The value is Unit and carries nothing, so each emission alone triggers navigation.
            uiState.observe(this@DeleteCallsActivity) { onDeleteCompleted(it) }
        }

        binding.run {
            deleteCalls.setOnClickListener { view -> onDeleteAllClick(view) }
            deleteContacts.setOnClickListener { view -> onCancelClick(view) }
            // The button IDs map to the view model calls exactly as they stand here; for example
            // resetTagFlag ends in onDismiss.
            resetTagFlag.setOnClickListener { view -> onDeleteClick(view) }
        }
    }
    // </editor-fold>


    /* <editor-fold defaultstate="collapsed" desc="onDeleteAllClick">*/
    fun onDeleteAllClick(view: View) {
        viewModel.onRetry()
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="onDeleteCompleted">*/
    fun onDeleteCompleted(data: Unit) {
        // Every uiState emission reaches this call, so repeated emissions open the main screen
        // again each time.
        activityNavigation.openMain()
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="Toast">*/
    fun showToast(toast: String) {
        // The aliased extension is called here to avoid recursing into this same-named member.
        this.showToastText(toast)
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="Error">*/
    fun showErrorMessage(message: String?) {
        // A null message clears the error text.
        binding.error.text = message
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="onDeleteClick">*/
    fun onDeleteClick(view: View) {
        viewModel.onDismiss()
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="onCancelClick">*/
    fun onCancelClick(view: View) {
        viewModel.onRefresh()
    }
    /* </editor-fold> */


    /* <editor-fold defaultstate="collapsed" desc="System bars color">*/
    private fun onSetupEdgeToEdge() {
        val root = binding.root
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
