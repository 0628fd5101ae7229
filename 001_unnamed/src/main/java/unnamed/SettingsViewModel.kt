package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import androidx.lifecycle.MutableLiveData

/**
 * The calls settings screen (SettingsCallsFragment): the caller ID switch (first), the after-call
 * screen switch (second), the permissions they need and the SIM cards calls are handled on.
 */
class SettingsViewModel(
    private val settingsUseCase: SettingsUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val settingsStore: LocalSettingsStore,
    private val permissionChecker: CallPermissionChecker,
    private val simCardManager: SimCardManager,
) : BaseViewModel(), TaskListView {

    private val firstEnabled = MutableLiveData<Boolean>()
    private val secondEnabled = MutableLiveData<Boolean>()
    private val callerIdPermissions = MutableLiveData<CallerIdPermissionState>()
    private val otherPermission = MutableLiveData<LiveDataNote>()
    private val simCards = MutableLiveData<SimCardState2>()
    private val simCardSelector = SimCardSelector()
    private var navigation: LifecycleCallbacks2? = null

    init {
        refresh()
    }

    override fun getVisibilityLiveData() = firstEnabled

    override fun getLiveDataOne() = callerIdPermissions

    override fun getLiveDataTwo() = otherPermission

    override fun getFlagLiveData() = secondEnabled

    override fun getLiveDataThree() = simCards

    override fun setFirstEnabled(isEnabled: Boolean) {
        settingsStore.setIncomingCallAvailable(isEnabled)
        updateSettingsUseCase.execute(true)
        firstEnabled.value = isEnabled
    }

    override fun setSecondEnabled(isEnabled: Boolean) {
        updateSettingsUseCase.update(isEnabled)
        secondEnabled.value = isEnabled
    }

    override fun setItems(items: List<ListItem2>) {
        val all = items.map { it.item }
        settingsUseCase.setSimCards(simCardSelector.toSimCardStates(items.filter { it.isSelected }.map { it.item }, all))
        updateSettingsUseCase.execute(true)
        simCards.value = simCardSelector.buildSimState(settingsUseCase.getSimCards(), all)
    }

    /** Held while the screen is resumed; none of this screen's actions navigate. */
    override fun performAction(callbacks: LifecycleCallbacks2?) {
        navigation = callbacks
    }

    /** Re-reads the switches, the permissions and the SIM cards. */
    override fun refresh() {
        firstEnabled.value = settingsUseCase.isAutoSelect()
        secondEnabled.value = settingsUseCase.isEnabled()
        callerIdPermissions.value = CallerIdPermissionState(permissionChecker.hasPhonePermissions(), permissionChecker.hasOverlayPermission())
        otherPermission.value = LiveDataNote(permissionChecker.isNotificationListenerEnabled())
        simCards.value = simCardSelector.buildSimState(settingsUseCase.getSimCards(), simCardManager.getSimCards())
    }

    // Permissions may have been granted on a system screen meanwhile.
    override fun onResume() = refresh()
}
