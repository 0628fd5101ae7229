/*
 * Shows a person's full report by building a PersonDetailsView over the inflated layout and
 * feeding it data from the view model. Arguments set by newInstance carry the id, entity type,
 * header and notes flags, optional basic info and whether to wait for resume. On view creation any
 * data the view model already holds is shown at once, then a fetch stream starts, optionally gated
 * on the first resume, and each result updates the view and is tracked. Pressed event items from
 * the injected adapter are routed to the events router, and both subscriptions are handed over for
 * disposal when the view is destroyed.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.R
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.ui.BaseFullReportFragment
import ai.sync.fullreport.person_details.PersonDetailsView.BasicPersonInfo
import ai.sync.fullreport.person_details.abstractions.IEventsRouter
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.adapters.AdapterEvent
import ai.sync.fullreport.person_details.entities.PersonWithExtraData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import unnamed.Logger

class PersonDetailsFragment : BaseFullReportFragment<PersonWithExtraData, IPersonDetailsViewModel>() {

  companion object {

    const val EXTRA_PERSON_TYPE = "person_type"
    const val EXTRA_SHOW_HEADER = "show_header"
    const val EXTRA_SHOW_NOTES = "show_notes"
    const val EXTRA_BASE_PERSON_INFO = "base_person_info"
    const val EXTRA_WAIT_RESUME = "wait_resume"

    fun newInstance(
        personType: FullReportEntityType,
        personId: String,
        showHeader: Boolean = false,
        showNotes: Boolean = false,
        basePersonInfo: BasicPersonInfo? = null
    ): PersonDetailsFragment {
      val fragment = PersonDetailsFragment()

      val args = Bundle()
      args.putString("entity_id", personId)
      args.putSerializable(EXTRA_PERSON_TYPE, personType)
      args.putBoolean(EXTRA_SHOW_HEADER, showHeader)
      args.putBoolean(EXTRA_SHOW_NOTES, showNotes)
      basePersonInfo?.let {
        args.putSerializable(
            EXTRA_BASE_PERSON_INFO,
            basePersonInfo
        )
      }
      fragment.arguments = args

      return fragment
    }

    // Same as above, optionally delaying the data loading until the fragment is resumed
    fun newInstance(
        personType: FullReportEntityType,
        personId: String,
        showHeader: Boolean = false,
        showNotes: Boolean = false,
        waitResume: Boolean = false,
        basePersonInfo: BasicPersonInfo? = null
    ): PersonDetailsFragment {
      val fragment = newInstance(personType, personId, showHeader, showNotes, basePersonInfo)
      // Adds the wait flag to the bundle built by the other overload; without it the flag reads as
      // false in onViewCreated.
      fragment.arguments?.putBoolean(EXTRA_WAIT_RESUME, waitResume)

      return fragment
    }
  }

  override val layoutId = R.layout.fragment_person_details
  override val screenName = "PersonDetailsFragment"

  override val fullReportEntityType: FullReportEntityType
    get() = arguments!!.getSerializable(EXTRA_PERSON_TYPE) as FullReportEntityType

  /**
   * Emits on every onResume; waitResumed takes only the first emission after subscription.
   */
  private val onResume = PublishSubject.create<Unit>()

  @Inject
  lateinit var eventsRouter: IEventsRouter

  @JvmField
  @Inject
  var eventsDataAdapter: AbsEventsAdapter ? = null
  private lateinit var personDetailsView: PersonDetailsView
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = super.onCreateView(inflater, container, savedInstanceState)!!

    // Both flags are always put by newInstance; a fragment created without them fails the cast.
    val showHeader = arguments!!.get(EXTRA_SHOW_HEADER) as Boolean
    val showNotes = arguments!!.get(EXTRA_SHOW_NOTES) as Boolean
    val basicPersonInfo = arguments?.get(EXTRA_BASE_PERSON_INFO) as? BasicPersonInfo

    personDetailsView = PersonDetailsView(
      rootView,
      requireActivity(),
      savedInstanceState,
      this,
      showHeader,
      showNotes,
      basicPersonInfo,
      eventsDataAdapter
    )

    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    personDetailsView.clearProgressAnimation()
  }

  override fun onResume() {
    super.onResume()
    onResume.onNext(Unit)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    personDetailsView.onSaveInstanceState(outState)
  }

  override fun onStart() {
    super.onStart()
    analyticsHelper?.setScreenName("Person Full Report Screen")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // entityId stays nullable here; the non-null assertion happens inside the stream, so a missing
    // id surfaces as onError and is only logged.
    val entityId: String? = arguments?.getString("entity_id")
    val personType = arguments!!.getSerializable(EXTRA_PERSON_TYPE) as FullReportEntityType
    val waitResume = arguments?.getBoolean(EXTRA_WAIT_RESUME) ?: false

    // Shows data the view model already holds right away, before the new fetch emits.
    viewModel.data?.let { data ->
      personDetailsView.onGotData(data)
    }

    // The fetch starts on the io scheduler once the gate emits, and each result is handled on the
    // main thread; an error ends the stream after logging.
    val disposable = waitResumed(waitResume)
        .observeOn(Schedulers.io())
        .flatMapObservable {
          viewModel.fetchData(
              entityId!!,
              personType
          )
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onNext = {
              Logger.d(LogTag.PERSON, { " onNext attendeeWithNotes $it" })
              personDetailsView.onGotData(it)
              trackFullReportDataEvent(it)
            },
            onError = { Logger.d(LogTag.PERSON, { "fetchPersonDetails onError $it" }) }
        )
    // Hands the subscription to the base class for disposal when the view is destroyed.
    disposable.disposeOnDestroyView()

    eventsDataAdapter?.let { adapter ->
      adapter.eventSubject?.subscribe {
        if (it is AdapterEvent.EventItemPressed) {
          eventsRouter.showEvent(it.item)
        }
      }?.let {
        it.disposeOnDestroyView()
      }
    }
  }

  private fun waitResumed(wait: Boolean): Single<Unit> {
    return if (wait) {
      // Completes with the first resume after onViewCreated subscribes; single(Unit) yields Unit
      // if the subject completes without emitting.
      onResume.take(1).single(Unit)
    } else {
      Single.just(Unit)
    }
  }
}
