/*
 * Backs a business-details editing screen: onCreate loads the stored settings once, and the
 * presenter builds a fixed list of row actions from a mutable ViewState. That list reaches the
 * view through a subject observed on the main thread. Field setters only change the ViewState, and
 * nothing is re-emitted until the list is rebuilt. Logo changes go through a separate LiveData,
 * and each removed logo URI is passed to a background deletion stream. The state is written to a
 * Bundle when instance state is saved, and it is persisted through the saver when the screen
 * finishes.
 */
package ai.sync.calls.priceproposal.feature.businessdetails

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction as Action
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.parcelize.Parcelize
import unnamed.BaseViewModel
import unnamed.BusinessCardRepository
import unnamed.BusinessDetailsSaver
import unnamed.ContentUriStore
import unnamed.Maybe2
import unnamed.PriceProposalSettings
import unnamed.UnitSignal
import unnamed.getValueOrNull
import unnamed.handleCompletable
import unnamed.observeOnMainObservable
import unnamed.subscribeIoAndObserveMain
import unnamed.subscribeSingleLogged

class BusinessDetailsPresenter(
    private val getSettingsUseCase: BusinessCardRepository,
    private val saveSettingsUseCase: BusinessDetailsSaver,
    private val logoUseCase: ContentUriStore,
) : BaseViewModel(), BusinessDetailsView {

    companion object {
        /**
         * Bundle key used both by onSaveInstanceState and by onSettingsLoaded, so a restore only
         * finds the ViewState while the two use the same key.
         */
        const val KEY_VIEW_STATE = "key-view-state"
    }

    /** Items for the screen content */
    private val itemsLiveData = MutableLiveData<List<Action>>()

    /**
     * setLogo updates this LiveData without rebuilding the item list, so logo edits made after
     * loading travel separately from itemsLiveData.
     */
    private val logoStateLiveData = MutableLiveData<Action.Base>()

    override val closeEvent: UnitSignal = UnitSignal()

    /**
     * These two signals are emitted by showTip and hideTip right after the tipShowing flag in
     * state is changed.
     */
    override val tipShownEvent: UnitSignal = UnitSignal()
    override val tipHiddenEvent: UnitSignal = UnitSignal()
    override val rowClickEvent: UnitSignal = UnitSignal()

    /** Actions are dispatched here and converted to [itemsLiveData] */
    private val itemsSubject = PublishSubject.create<List<Action>>()

    /**
     * URIs of removed logos; each one is handed to the content store for deletion.
     */
    private val logoSubject = PublishSubject.create<Uri>()

    /**
     * Holds every edited field and is changed in place by the setters; this same instance is saved
     * through the saver and parceled into the Bundle.
     */
    private var state: ViewState = ViewState()

    init {
        // LiveData.value must be set on the main thread, so emissions are moved there before they
        // reach itemsLiveData.
        addToCompositeDisposable(
            itemsSubject.hide()
                .observeOnMainObservable()
                .subscribe {
                    itemsLiveData.value = it
                }
        )

        addToCompositeDisposable(
            logoSubject.flatMapCompletable {
                // onErrorComplete turns a failed deletion into completion, so the stream keeps
                // running and later removals are still deleted.
                logoUseCase.deleteUri(it).onErrorComplete()
            }.subscribe()
        )
    }

    override val items: LiveData<List<Action>>
        get() = itemsLiveData

    override val logoState: LiveData<Action.Base>
        get() = logoStateLiveData

    /**
     * Stored business details win over a saved Bundle. The Bundle is read only when there are no
     * stored details, and only that path shows the tip.
     */
    private fun onSettingsLoaded(savedInstanceState: Bundle?, result: Maybe2<PriceProposalSettings>) {
        val settings = result.getValueOrNull()
        if (settings?.businessDetails != null) {
            // fromSettings returns non-null whenever businessDetails is non-null, which the check
            // above ensures.
            state = ViewState.fromSettings(settings)!!
        } else {
            savedInstanceState?.getParcelable<ViewState>(KEY_VIEW_STATE)?.let {
                state = it
            }
            showTip()
        }

        // The list is emitted once per load, and later setter calls do not rebuild it.
        itemsSubject.onNext(buildItems())
    }

    /**
     * Always produces 18 entries: the logo row (Logo when a URI is set, otherwise Clear), a
     * spacer, the name, Reset, the description and a spacer, then six field rows that are each
     * followed by Empty.
     */
    private fun buildItems(): List<Action> {
        return arrayListOf<Action>().also {
            val uri = state.uri
            if (uri != null) {
                it.add(Action.Logo(uri))
            } else {
                it.add(Action.Clear)
            }
            it.add(Action.Empty)

            it.add(Action.Name(state.name))
            it.add(Action.Reset)
            it.add(Action.Description(state.description))
            it.add(Action.Empty)

            it.add(Action.Inn(state.phone))
            it.add(Action.Empty)
            it.add(Action.Phone(state.fax))
            it.add(Action.Empty)
            it.add(Action.Website(state.email))
            it.add(Action.Empty)
            it.add(Action.Email(state.address))
            it.add(Action.Empty)
            it.add(Action.Note(state.website))
            it.add(Action.Empty)
            it.add(Action.Address(state.moreDetails))
            it.add(Action.Empty)
        }
    }

    /**
     * Setters like this one only update state; the value reaches storage on saveSettings and the
     * Bundle on onSaveInstanceState.
     */
    override fun setDescription(description: String?) {
        state.description = description
    }

    override fun setEmail(email: String?) {
        state.email = email
    }

    override fun setName(name: String?) {
        state.name = name
    }

    override fun setLogo(uri: Uri?) {
        state.uri = uri
        // A null URI maps to Action.Clear, the same item buildItems uses when no logo is set.
        logoStateLiveData.value = uri?.let { Action.Logo(it) } ?: Action.Clear
    }

    /**
     * Writes the current state through the saver; onFinish calls this.
     */
    fun saveSettings() {
        saveSettingsUseCase.saveBusinessDetails(state).handleCompletable().subscribeIoAndObserveMain()
    }

    fun showTip() {
        state.tipShowing = true
        tipShownEvent.emit()
    }

    override fun removeLogo() {
        // The old URI is queued for deletion before state is cleared, because setLogo(null) below
        // drops it from state.
        state.uri?.let {
            logoSubject.onNext(it)
        }
        setLogo(null)
    }

    override fun setWebsite(website: String?) {
        state.website = website
    }

    override fun onAttached() {
        // Skip
    }

    override fun setAddress(address: String?) {
        state.address = address
    }

    /**
     * Both the fetch result and savedInstanceState are handed to onSettingsLoaded, which decides
     * which of them supplies the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        addToCompositeDisposable(
            getSettingsUseCase.fetchCards().subscribeSingleLogged {
                onSettingsLoaded(savedInstanceState, it)
            }
        )
    }

    override fun setPhone(phone: String?) {
        state.phone = phone
    }

    override fun onFinish() {
        saveSettings()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the whole ViewState, including tipShowing, under KEY_VIEW_STATE.
        outState.putParcelable(KEY_VIEW_STATE, state)
    }

    override fun hideTip() {
        state.tipShowing = false
        tipHiddenEvent.emit()
    }

    override fun setMoreDetails(moreDetails: String?) {
        state.moreDetails = moreDetails
    }

    override fun setFax(fax: String?) {
        state.fax = fax
    }

    override fun onBackPressed() {
        closeEvent.emit()
    }

    override fun onDetailsClick() {
        rowClickEvent.emit()
    }

    @Parcelize
    data class Arguments(
        val mode: PriceProposalSettingsActivity.Mode = PriceProposalSettingsActivity.Mode.FOR_PROPOSAL,
    ) : Parcelable

    @Parcelize
    data class ViewState(
        var tipShowing: Boolean = false,
        var uri: Uri? = null,
        var name: String? = null,
        var description: String? = null,
        var phone: String? = null,
        var fax: String? = null,
        var email: String? = null,
        var address: String? = null,
        var website: String? = null,
        var moreDetails: String? = null,
    ) : Parcelable {
        companion object {
            /**
             * Returns null when settings or its businessDetails is null. Otherwise it copies each
             * field, parses the stored URI string with toUri and starts with the tip hidden.
             */
            fun fromSettings(settings: PriceProposalSettings?): ViewState? {
                return settings?.businessDetails?.let { details ->
                    ViewState(
                        tipShowing = false,
                        uri = details.uri?.toUri(),
                        name = details.name,
                        description = details.description,
                        phone = details.phone,
                        fax = details.fax,
                        email = details.email,
                        address = details.address,
                        website = details.website,
                        moreDetails = details.moreDetails,
                    )
                }
            }
        }
    }
}
