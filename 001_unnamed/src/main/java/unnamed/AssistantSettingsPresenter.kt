/*
 * Backs an assistant settings screen. It reads current values through assistantMessageUseCase and
 * writes every change through updateSettingsUseCase. The enabled flag lives in enabledSubject: it
 * is seeded once from the stored value and after that only requestPermission pushes to it. The
 * business-card link option is saved only when the active card from getBusinessCardUseCase is in
 * publish mode. Every other option is saved unconditionally.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject

class AssistantSettingsPresenter(
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val assistantMessageUseCase: AssistantMessageUseCase,
    private val getBusinessCardUseCase: BusinessCardStateProvider,
) : BaseViewModel(), SettingsView {

    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a screen that subscribes
     * late still receives the current flag.
     */
    private val enabledSubject = BehaviorSubject.createDefault(assistantMessageUseCase.isEnabled())

    override var category: VisibilityFilter
        get() = assistantMessageUseCase.getCategory()
        set(value) = changeCategory(value)

    override fun observeEnabled(): Observable<Boolean> = enabledSubject

    fun getUpdateSettingsUseCase(): UpdateSettingsUseCase = updateSettingsUseCase

    override val title: String get() = assistantMessageUseCase.getMessage()

    /**
     * For the business-card link, the save happens inside map, so nothing is written until the
     * returned Single is subscribed. A PUBLISH card saves the option and emits true; any other
     * card emits false and saves nothing. Every other option is saved at call time, before any
     * subscription, and always yields true.
     */
    override fun isOptionEnabled(option: UpdateSettingsUseCase.Option): Single<Boolean> =
        if (option == UpdateSettingsUseCase.Option.BUSINESS_CARD_LINK) {
            observePublishMode()
                .map { publishMode ->
                    if (publishMode) {
                        getUpdateSettingsUseCase().setOption(option)
                        true
                    } else {
                        false
                    }
                }
        } else {
            updateSettingsUseCase.setOption(option)
            Single.just(true)
        }

    override val option: UpdateSettingsUseCase.Option get() = assistantMessageUseCase.getOption()

    /**
     * Enabling is saved only after the permissions are granted. Disabling is saved at once and
     * pushes false to enabledSubject.
     */
    override fun requestPermission(enabled: Boolean, rxPermissions: RxPermissions, navigator: FragmentNavigator2) {
        if (enabled) {
            // Only the first combined result of the SMS permission request is used, and the
            // subscription is held in the composite disposable.
            rxPermissions.requestEachCombined(*PermissionState.smsPermissions)
                .firstOrError()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe { result ->
                    if (result.granted) {
                        updateSettingsUseCase.setEnabled(true)
                        enabledSubject.onNext(true)
                    } else {
                        enabledSubject.onNext(false)
                        // The helper dialog appears only on a denial after which the system will
                        // not show a rationale.
                        if (!result.shouldShowRequestPermissionRationale) {
                            navigator.showDialogHelper()
                        }
                    }
                }
                .let { this.addToCompositeDisposable(it) }
        } else {
            updateSettingsUseCase.setEnabled(false)
            enabledSubject.onNext(false)
        }
    }

    override fun showMessage(message: String) {
        updateSettingsUseCase.setMessage(message)
    }

    fun changeCategory(category: VisibilityFilter) {
        // Saves the filter's code rather than the filter; the category getter reads the value back
        // through assistantMessageUseCase.
        updateSettingsUseCase.setCategory(category.code)
    }

    private fun observePublishMode(): Single<Boolean> =
        getBusinessCardUseCase
            .getActiveCard()
            .map(PublishModeFilter)

    private object PublishModeFilter : Function<Maybe2<BusinessCard>, Boolean> {

        // An empty card (None) counts as not published.
        override fun apply(t: Maybe2<BusinessCard>): Boolean =
            t.get()?.mode == Mode.PUBLISH
    }
}
