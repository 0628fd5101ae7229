/*
 * Shows the SIM card list in a RecyclerView and forwards lifecycle events and clicks to
 * SimCardPickerViewModel. onViewCreated joins a selection manager, the SIM card adapter and a
 * divider delegate into one composite adapter. It then observes three LiveData streams: selection
 * state enables the confirm button, list state re-renders the rows, and message events trigger
 * back navigation. The view model receives the view and the permission requester in onStart and
 * loses them in onStop, so it holds them only while the fragment is started.
 */
package unnamed

import ai.sync.calls.main.CallFragment
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class SimCardPickerFragment : BaseViewModelFragment<SimCardPickerViewModel>() {

  @Inject lateinit var navigation: SimCardPickerView
  @Inject lateinit var rxPermissions: RxPermissions
  @Inject lateinit var userSettings: UserSessionStorage
  @Inject lateinit var contactActionRouter: ContactActionRouter2
  @Inject lateinit var phoneNumberHelper: PhoneNumberHelper

  override val layoutId = R.layout.fragment_sim_card_picker
  val binding by viewBinding(FragmentSimCardPickerBinding::bind)
  private val disposables = CompositeDisposable()

  /**
   * Fixed to true and passed to the adapter, so more than one SIM card can be selected.
   */
  private val multiSelect = true

  private lateinit var compositeAdapter: DelegatingDiffAdapter
  private lateinit var simCardAdapter: SimCardPickerAdapter
  private lateinit var selectableDelegate: SelectionManager<RecyclerView.ViewHolder>

  companion object {
    // The transaction is not added to the back stack, so the returned commit id is negative.
    // Allowing state loss lets the add run even after state was saved, though the add can then be
    // lost on restore.
    fun showIn(fm: FragmentManager, containerId: Int): Int = fm.beginTransaction()
      .add(containerId, SimCardPickerFragment(), "SimCardPickerFragment")
      .commitAllowingStateLoss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Injection happens before the base view is created, so the injected fields are set by the
    // time onViewCreated reads them.
    FragmentInjector.inject(this)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    applyWindowInsets()

    // compositeAdapter is still unassigned here, so the lambda reads it lazily. Calling the lambda
    // before the builder below assigns it would throw UninitializedPropertyAccessException.
    selectableDelegate = SelectionManager { compositeAdapter }

    // simCardAdapter is also assigned later, so both adapters are passed as lambdas.
    val adapterLookup = SectionedDataFactory.create<SimCardItem.Card>({ compositeAdapter }, { simCardAdapter })

    simCardAdapter = SimCardPickerAdapter(
      multiSelect,
      viewModel,
      { compositeAdapter },
      adapterLookup,
      selectableDelegate,
      phoneNumberHelper
    )

    compositeAdapter = DelegatingDiffAdapter.Builder()
      .addAdapter(simCardAdapter)
      .addAdapter(SimCardPickerDividerDelegate())
      .build()

    binding.recyclerView.apply {
      // Stops a multi-finger touch from reaching two rows at once.
      setMotionEventSplittingEnabled(false)
      layoutManager = LinearLayoutManager(requireContext())
      adapter = compositeAdapter
      // A zero move duration makes reordered rows jump into place, while other item animations
      // still play.
      itemAnimator = DefaultItemAnimator().apply { moveDuration = 0 }
      setHasFixedSize(true)
    }

    // Enabled at first, then set by the selection observer once it emits.
    binding.confirmButton.isEnabled = true

    viewModel.getHasSelectionLiveData().observe(viewLifecycleOwner) { binding.confirmButton.isEnabled = it }
    // List updates always take the non-animated branch of renderState.
    viewModel.getSimCardsLiveData().observe(viewLifecycleOwner) { renderState(it, false) }
    viewModel.getMessageEventSignal().observe(viewLifecycleOwner) { onBackNavigation(it) }

    binding.confirmButton.setSafeClickListener { viewModel.onRefresh() }

    viewModel.onCreate()
  }

  override fun onResume() {
    super.onResume()
    viewModel.onResume()
  }

  override fun onStart() {
    super.onStart()
    viewModel.setView(navigation)
    viewModel.setPermissionRequester(rxPermissions)
  }

  override fun onStop() {
    super.onStop()
    viewModel.setView(null)
    viewModel.setPermissionRequester(null)
  }

  private fun applyWindowInsets() {
    ViewInsetsHelper.applyInsets(binding.root) {
      it.updateInsets(statusBars = true, navigationBars = true) {
        fillAnimated(false)
      }
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  /**
   * Both branches apply the selection before the items, and only the adapter call differs.
   */
  fun renderState(state: SimCardListState, animate: Boolean) {
    if (animate) {
      selectableDelegate.setSelectedPositions(state.selectedItems, true, false)
      compositeAdapter.updateData(state.items)
    } else {
      selectableDelegate.setSelectedPositions(state.selectedItems, true, false)
      compositeAdapter.setItems(state.items)
    }
  }

  private fun findMainFragment(): CallFragment? {
    // The safe cast gives null when the container is empty or holds another fragment type.
    val fragment = requireActivity().supportFragmentManager.findFragmentById(R.id.main_container)
    return fragment as? CallFragment
  }

  /**
   * When a CallFragment is present, this enables analytics and resumes that fragment's view model.
   * Otherwise it falls back to a back press.
   */
  private fun onBackNavigation(unit: Unit) {
    val fragment = findMainFragment()
    if (fragment != null) {
      userSettings.setAnalyticsEnabled(true)
      fragment.viewModel.onResume()
    } else {
      requireActivity().onBackPressed()
    }
  }

}
