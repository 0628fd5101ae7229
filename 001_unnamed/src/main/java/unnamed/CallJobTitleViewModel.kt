/*
 * Backs a job-title step labelled "2/2": it loads call info from a stream, shows the contact's job
 * title and a hint, and sends the typed title to the contact repository. Typing keeps
 * currentJobTitle and the save flag in step, and saveEnabledSource republishes that flag inverted.
 * The title is sent on save, on destroy, and when the contact-detail tab is selected. Every
 * subscription goes to the composite disposable.
 */
package unnamed

import ai.sync.calls.logging.Logger
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class CallJobTitleViewModel(
  private val contactUseCase: ContactRepository4,
  private val loadInfoUseCase: EventStreamHolder,
  private val nameChangeListener: ApiClient,
  private val tabChangeListener: EventBus,
  private val tabNavigation: TabSelectionListener,
  private val context: Context,
) : BaseViewModel(), JobTitleContract {

  /**
   * Set only by onCallInfoLoaded; members that read it expect a load to have arrived.
   */
  private lateinit var callInfo: CallFullInfo
  /**
   * Null until info loads or text is typed; while null, suggestJobTitle sends nothing.
   */
  private var currentJobTitle: String? = null

  override val name: MutableLiveData<String> = MutableLiveData()
  override val hint: MutableLiveData<String> = MutableLiveData()
  override val saveEnabled: MutableLiveData<Boolean> = MutableLiveData()
  override val stepCounter: MutableLiveData<String> = MutableLiveData()
  override val progress = UnitSignal()
  override val saveEnabledSource: MediatorLiveData<Boolean> = MediatorLiveData()

  init {
    loadCallInfo()
    saveEnabled.value = false
    stepCounter.value = "2/2"
    // Each saveEnabled value is republished inverted, so false here gives saveEnabledSource true.
    saveEnabledSource.addSource(saveEnabled) { invertSaveState(it) }
    nameChangeListener.observeNameChanges()
      .subscribe { hint.value = buildHint() }
      .addToCompositeDisposable()
    tabChangeListener.observeTabChanges()
      .subscribe { onTabEvent(it) }
      .addToCompositeDisposable()
  }

  override fun onDestroy() {
    // Sends the current title with no follow-up, so unsaved edits are still sent.
    suggestJobTitle(currentJobTitle, ::doNothing)
  }

  override fun onTextChanged(text: String) {
    currentJobTitle = text
    saveEnabled.value = !text.isContactInfoSame()
    // This later assignment decides the flag: it is false only for blank text equal to the stored
    // title, e.g. blank against a blank stored title disables save, while "Dev" against "Manager"
    // enables it.
    saveEnabled.value = !(text.isBlank() && text.isContactInfoSame())
  }

  override fun onSaveClicked() {
    suggestJobTitle(currentJobTitle, ::onSaveSuccess)
  }

  override fun openNoteTab() = tabNavigation(Tab.NOTE)

  private fun doNothing(@Suppress("UNUSED_PARAMETER") s: String? = null) {}

  private fun invertSaveState(enabled: Boolean) {
    saveEnabledSource.value = !enabled
  }

  /**
   * Runs on each emission, so a new emission resets currentJobTitle and the shown name to the
   * stored title.
   */
  private fun onCallInfoLoaded(n: CallFullInfo) {
    callInfo = n
    currentJobTitle = n.contact.jobTitle
    name.value = callInfo.contact.jobTitle
    hint.value = buildHint()
    saveEnabled.value = !callInfo.contact.jobTitle.isBlank()
  }

  /**
   * Runs only after the repository update completes.
   */
  private fun onSaveSuccess(newJobTitle: String) {
    saveJobTitle(newJobTitle)
    progress()
    tabNavigation(Tab.NOTE)
  }

  private fun onTabEvent(selected: Tab) {
    if (selected == Tab.CONTACT_DETAIL) suggestJobTitle(currentJobTitle, ::applyJobTitle)
  }

  private fun applyJobTitle(jobTitle: String): Unit = saveJobTitle(jobTitle)

  private fun saveJobTitle(jobTitle: String) {
    nameChangeListener.notifyNameChanged(callInfo.contact.displayName)
    name.value = jobTitle
    saveEnabled.value = !(jobTitle.isBlank() && jobTitle.isContactInfoSame())
  }

  private fun buildHint(): String =
    if (callInfo.hasAnyName()) {
      context.getString(R.string.add_job_title_to_caller, callInfo.callTitle)
    } else {
      context.getString(R.string.add_job_title)
    }

  private fun loadCallInfo() {
    loadInfoUseCase.observe()
      .subscribeOnDefault()
      .observeOnMain()
      .subscribeBy(onError = ::logError, onNext = ::onCallInfoLoaded)
      .addToCompositeDisposable()
  }

  private fun logError(e: Throwable) {
    Logger.error("AfterCall error", "Error", e)
  }

  /**
   * A null title (nothing loaded or typed yet) sends no request. Errors are logged, so onComplete
   * runs only after a successful update.
   */
  private fun suggestJobTitle(jobTitle: String?, onComplete: ((String) -> Unit)) {
    if (jobTitle != null) {
      contactUseCase.setJobTitle(uuid = callInfo.contact.uuid, jobTitle = jobTitle)
        .subscribeOnDefault()
        .observeOnMain()
        .subscribeBy(onError = ::logError, onComplete = { onComplete(jobTitle) })
        .addToCompositeDisposable()
    }
  }

  /**
   * Compares with the stored contact title, not the last typed one.
   */
  private fun String.isContactInfoSame() = callInfo.contact.jobTitle == this
}
