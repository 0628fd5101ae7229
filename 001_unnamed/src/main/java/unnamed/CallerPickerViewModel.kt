/*
 * Loads picker callers once at construction, removes duplicates, and exposes the result with
 * loading, empty and search-query state through LiveData for a searchable list. The init block
 * turns loading on before the load starts, and each load outcome turns it off and publishes a
 * list. Search filters the cached result in memory, so it has data only after a successful load.
 * Refresh emits on the navigation signal rather than reloading.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.android.core.SentryLogcatAdapter

class CallerPickerViewModel(private val pickerCallerInfoUseCase: CollabTagBoardSource) : BaseViewModel(),
    SearchViewModel2 {

    private val callers = MutableLiveData<List<PickerCallerInfo>>()
    private val searchQuery = MutableLiveData<String>()
    private val emptyLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Returned as the navigation signal and emitted by refresh.
     */
    private val disposables = UnitSignal()
    /**
     * Last successful load result, kept unfiltered so each search starts from the full list; null
     * until onSuccess runs.
     */
    private var contacts: List<PickerCallerInfo>? = null

    init {
        isLoadingLiveData().value = true
        isEmptyLiveData().value = false

        loadCallers()
    }

    override fun isLoadingLiveData(): MutableLiveData<Boolean> = loadingLiveData
    override fun searchQueryLiveData(): MutableLiveData<String> = searchQuery
    override fun getNavigation(): UnitSignal = disposables
    override fun itemsLiveData(): MutableLiveData<List<PickerCallerInfo>> = callers
    override fun isEmptyLiveData(): MutableLiveData<Boolean> = emptyLiveData

    private fun loadCallers() {
        val disposable = pickerCallerInfoUseCase.getBoards()
            .map { callers ->
                callers.distinctBy {
                    // Callers with the same name and the same phone number list count as one, and
                    // distinctBy keeps the first.
                    it.toCallerData()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { err ->
                    SentryLogcatAdapter.e("Error", "Error", err)

                    isLoadingLiveData().value = false
                    itemsLiveData().value = emptyList()
                },
                onComplete = {
                    isLoadingLiveData().value = false
                    itemsLiveData().value = emptyList()
                },
                onSuccess = {
                    contacts = it

                    isLoadingLiveData().value = false
                    itemsLiveData().value = contacts
                }
            )
        // Tracked by the base view model's disposable container.
        addToCompositeDisposable(disposable)
    }

    override fun clearSearch() {
        searchQueryLiveData().value = ""
    }

    override fun search(search: String) {
        val searchText = search.trim()
        // A blank query, or no loaded data yet, restores the full cached list, which is empty when
        // nothing has loaded. For example, "  ann " trims to "ann" and keeps only callers whose
        // matchesQuery accepts it.
        itemsLiveData().value = if (searchText.isEmpty() || this.contacts == null) this.contacts.orEmpty()
        else this.contacts?.filter {
            it.matchesQuery(searchText)
        }.orEmpty()

        // The empty flag follows whether a query was typed, not whether the filtered list has
        // items.
        isEmptyLiveData().value = searchText.isNotEmpty()
    }

    override fun refresh() {
        getNavigation().emit()
    }

    /**
     * Key for duplicate removal; every other PickerCallerInfo field is ignored.
     */
    private fun PickerCallerInfo.toCallerData() = CallerData(
        name = name,
        phoneNumbers = phoneNumbers
    )

    data class CallerData(
        val name: String?,
        val phoneNumbers: List<String>
    )
}
