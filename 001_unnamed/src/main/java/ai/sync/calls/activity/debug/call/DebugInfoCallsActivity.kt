/*
 * A debug summary of call data that starts three independent Rx queries in onCreate: the local
 * call count, the remote call count and the device call list. Each runs on the default scheduler
 * and writes its result to a text view on the main thread. The local count then starts two more
 * page loads, which show the first and the last stored call. Every subscription goes into one
 * CompositeDisposable that is cleared in onDestroy. The share menu item joins the text of the
 * container's direct TextView children and passes it to navigation.
 */
package ai.sync.calls.activity.debug.call

import ai.sync.calls.common.presentation.BackActivity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import unnamed.ActivityDebugInfoCallBinding
import unnamed.ActivityNavigation
import unnamed.CallInfoDao
import unnamed.CallsDataSource
import unnamed.DeviceCallInfo
import unnamed.ExtendedCallDTO
import unnamed.InsetsConfigurer
import unnamed.RemoteCallsRepository
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets
import unnamed.intSecondsToMillis
import unnamed.observeOnMainSingle
import unnamed.subscribeOnDefaultSingle

class DebugInfoCallsActivity : BackActivity() {

    @Inject
    lateinit var callInfoDAO: CallInfoDao

    @Inject
    lateinit var remoteCallsRepository: RemoteCallsRepository

    @Inject
    lateinit var deviceCallsRepository: CallsDataSource

    @Inject
    lateinit var activityNavigation: ActivityNavigation

    val binding by activityViewBinding(ActivityDebugInfoCallBinding::bind)
    /**
     * This holds up to five subscriptions: the three counts plus the first-call and last-call
     * lookups.
     */
    private val disposables = CompositeDisposable()
    /**
     * The month is spelled out in the device's default locale, and the clock runs from 00 to 23.
     */
    private val dateFormat = SimpleDateFormat("yyyy MMMM dd, HH:mm", Locale.getDefault())

    override val layoutId = R.layout.activity_debug_info_call
    override val screenName = "DebugInfoCallsActivity"

    // <editor-fold defaultstate="collapsed" desc="Base">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSetupEdgeToEdge()
        // Only this local count leads on to the first-call and last-call lookups.
        callInfoDAO.count()
            .subscribeOnDefaultSingle()
            .observeOnMainSingle()
            .subscribeBy(onSuccess = {
                showDeviceCallsCount(it)
            }).addTo(disposables)

        // A remote failure is shown as "Error" text in place of the count.
        remoteCallsRepository.countCalls()
            .subscribeOnDefaultSingle().observeOnMainSingle()
            .subscribeBy(onError = {
                showRemoteCallsError(it)
            },
                onSuccess = {
                    showRemoteCallsCount(it)
                }
            ).addTo(disposables)

        deviceCallsRepository.getAllCalls()
            .subscribeOnDefaultSingle().observeOnMainSingle()
            .subscribeBy(onError = {
                showDeviceCallsError(it)
            },
                onSuccess = {
                    showDeviceCallsList(it)
                }
            ).addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Calls count">
    fun showDeviceCallsCount(it: Int) {
        // Both lookups start as soon as the count arrives, and they finish in no fixed order.
        loadFirstCall(it)
        loadLastCall(it)
        // The leading newline adds a blank line above each section.
        binding.dbCallsCount.text = "\nCalls in db: $it"
    }

    /**
     * The count parameter is not used here; the first call is always requested with 0 as the first
     * argument.
     */
    fun loadFirstCall(it: Int) {
        callInfoDAO.loadCallPage(0, 1)
            .subscribeOnDefaultSingle()
            .observeOnMainSingle()
            .subscribeBy(onSuccess = {
                showFirstCall(it)
            })
            .addTo(disposables)
    }

    fun loadLastCall(it: Int) {
        // The first argument is the count minus one, so 250 stored calls give loadCallPage(249, 1)
        // and an empty table gives loadCallPage(-1, 1).
        callInfoDAO.loadCallPage(it - 1, 1)
            .subscribeOnDefaultSingle()
            .observeOnMainSingle()
            .subscribeBy(onSuccess = {
                showLastCall(it)
            })
            .addTo(disposables)
    }

    fun showLastCall(it: List<ExtendedCallDTO>) {
        // An empty page gives "Last call: " with nothing after it, because formatCalls joins zero
        // entries into "".
        binding.dbLastCall.text = "\nLast call: ${it.formatCalls()}"
    }

    fun showFirstCall(it: List<ExtendedCallDTO>) {
        binding.dbFirstCall.text = "\nFirst call: ${it.formatCalls()}"
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Device calls count">
    fun showDeviceCallsList(it: List<DeviceCallInfo>) {
        // Only the size of the device list is shown, and the entries themselves are dropped.
        binding.callLogCount.text = "\nDevice calls count: ${it.size}"
    }

    fun showDeviceCallsError(it: Throwable) {
        // The throwable's message is not shown.
        binding.callLogCount.text = "\nDevice calls count: Error"
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Remote calls count">
    fun showRemoteCallsCount(it: Int) {
        binding.remoteCallsCount.text = "\nRemote calls count: $it"
    }

    fun showRemoteCallsError(it: Throwable) {
        binding.remoteCallsCount.text = "\nRemote calls count: Error"
    }
    // </editor-fold>


    /* <editor-fold defaultstate="collapsed" desc="Toolbar">*/
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.test_info_call, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other menu items go straight to super.
        if (item.itemId == R.id.action_share) {
            // The texts are joined with newlines, so labels A, B and C become "A\nB\nC".
            val text = findTextViews(binding.container)
                .map { it.text.toString() }
                .reduce { acc, s -> "$acc\n$s" }

            activityNavigation.shareText(text)
        }

        // The result comes from super even after sharing, so the share item is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }
    /* </editor-fold> */


    // <editor-fold defaultstate="collapsed" desc="Dates">
    fun List<ExtendedCallDTO>.formatCalls() =
        map { call ->
            """
Date: ${call.call.callDate.intSecondsToMillis().let(dateFormat::format)}
Call name: ${call.call.name}
Caller name: ${call.call.callerName}
Number: ${call.call.phoneNumber}
Type: ${call.call.callType}
                """
        }.joinToString("")
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Views traversing">
    fun findTextViews(viewGroup: ViewGroup): List<TextView> {
        val textViews = ArrayList<TextView>()

        // The range includes childCount itself, and getChildAt returns null for that index, so the
        // is-check drops it.
        for (i in 0..viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            // Only direct children are checked; a TextView nested inside a child layout is not
            // collected.
            if (child is TextView) {
                textViews.add(child)
            }
        }

        return textViews
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="System bars color">
    private fun onSetupEdgeToEdge() {
        val root = binding.root
        // The same insets setup is used as on the other debug screens.
        root.applyInsets(::setSystemBarsColor)
    }

    private fun setSystemBarsColor(configurer: InsetsConfigurer) {
        configurer.updateInsets(statusBars = true, navigationBars = true) {
            fillAnimated(false)
        }
    }
    // </editor-fold>
}
