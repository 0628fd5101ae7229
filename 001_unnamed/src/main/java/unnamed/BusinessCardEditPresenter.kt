package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.PhoneType
import ai.sync.calls.log.BC_Analytics

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.EnumMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class BusinessCardEditPresenter(
    private val context: Context,
    userProfileUseCase: UserProfileUseCase,
    createCardUseCase: CreateCardUseCase,
    private val appSettingsRepository: SettingsRepository,
    private val editCardUseCase: EditCardUseCase,
    private val getCardUseCase: GetCardUseCase,
    private val checkIfSlugIsAvailableUseCase: CheckIfSlugIsAvailableUseCase,
    private val openingHoursMapper: OpeningHoursMapper,
    private val settingsRepository: SettingsRepository,
    private val settingsUseCase: SettingsUseCase,
    private val workspaceManager: WorkspaceManager,
) : BaseViewModel(), BusinessCardEditContract {
    override var view: BusinessCardEditView? = null
    override var permissionRequester: PermissionRequester? = null

    override val slugText: MutableLiveData<String> = MutableLiveData()
    override val items: MutableLiveData<List<EditItem>> = MutableLiveData()
    override val phonePositions: MutableLiveData<PositionRange> = MutableLiveData()
    override val closeScreen: SingleLiveAction = SingleLiveAction()
    override val slugTaken: SingleLiveAction = SingleLiveAction()
    override val clearFocus: SingleLiveAction = SingleLiveAction()
    override val confirmExit: SingleLiveAction = SingleLiveAction()
    override val logoUri: MutableLiveData<Uri> = MutableLiveData()
    override val language: MutableLiveData<LanguageItem> = MutableLiveData()
    override val backgroundUri: MutableLiveData<Uri> = MutableLiveData()
    override val showLogoOptions: MutableLiveData<Boolean> = MutableLiveData()
    override val selectLanguage: MutableLiveData<String> = MutableLiveData()
    override val showBackgroundOptions: MutableLiveData<Boolean> = MutableLiveData()
    override val logoRemoved: SingleLiveAction = SingleLiveAction()
    override val backgroundRemoved: SingleLiveAction = SingleLiveAction()
    override val screenModeInfo: MutableLiveData<Pair<ScreenMode, Mode>> = MutableLiveData()
    override val slugAvailability: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    override val slugNotAvailableError: MutableLiveData<Unit> = MutableLiveData()
    override val slugTooShortError: MutableLiveData<Unit> = MutableLiveData()
    override val invalidEmailError: MutableLiveData<Unit> = MutableLiveData()
    override val invalidSocialNetworkError: MutableLiveData<Unit> = MutableLiveData()
    override val invalidWebsiteError: MutableLiveData<Unit> = MutableLiveData()
    override val cardNotPublishedEvent: MutableLiveData<Unit> = MutableLiveData()
    override val cardInPreviewEvent: MutableLiveData<Unit> = MutableLiveData()
    override val publishNotAllowedEvent: MutableLiveData<Unit> = MutableLiveData()
    override val descriptionItem: MutableLiveData<EditItem.Description> = MutableLiveData()
    override val messageItem: MutableLiveData<EditItem.Message> = MutableLiveData()
    override val openingHoursItem: MutableLiveData<EditItem.OpeningHours> = MutableLiveData()
    override val colors: MutableLiveData<ColorInfo> = MutableLiveData()
    override val address: MutableLiveData<Place> = MutableLiveData()
    override val progress: MutableLiveData<Boolean> = MutableLiveData()
    override val errorEvent: SingleLiveAction = SingleLiveAction()
    override val noConnectionEvent: SingleLiveAction = SingleLiveAction()
    override val hasChanges: MutableLiveData<Boolean> = MutableLiveData()

    private val itemsChanged: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val phonesChanged: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val siteChanges: PublishSubject<String> = PublishSubject.create()
    private val progressSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val errorSubject: PublishSubject<Unit> = PublishSubject.create()
    private val noConnectionSubject: PublishSubject<Unit> = PublishSubject.create()
    private val phoneChanges: PublishSubject<Unit> = PublishSubject.create()
    private val websiteChanges: PublishSubject<Unit> = PublishSubject.create()
    private val socialNetworkChanges: PublishSubject<Unit> = PublishSubject.create()
    private val createRequests: PublishSubject<BusinessCard> = PublishSubject.create()
    private val openRequests: PublishSubject<BusinessCard> = PublishSubject.create()
    private val updateRequests: PublishSubject<BusinessCard> = PublishSubject.create()
    private val shareClicks: PublishSubject<Unit> = PublishSubject.create()
    private val screenModeSubject: BehaviorSubject<ScreenMode> = BehaviorSubject.create()
    private val screenCreated: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val resumed: PublishSubject<Unit> = PublishSubject.create()
    private val changes: PublishSubject<Unit> = PublishSubject.create()
    private val publishStatusChecks: PublishSubject<Unit> = PublishSubject.create()
    private val hasChangesSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val cardSubject: BehaviorSubject<Option<BusinessCard>> = BehaviorSubject.create()
    private val animationEnded: PublishSubject<Unit> = PublishSubject.create()
    private val userName: Observable<String> = userProfileUseCase.getProfile().map { it.name }.toObservable().replay(1).refCount()
    var viewState: BusinessCardViewState = BusinessCardViewState()
    private val networkState: Observable<Boolean> = networkStateObservable(context).distinctUntilChanged().publish().refCount()
    private val defaultColors: ColorInfo

    init {
        addToCompositeDisposable(networkState.subscribe { })

        // Initial slug: the card's own one or one built from the user's name
        val firstUserName = userName.take(1L).doOnNext { it.isNotEmpty() }
        addToCompositeDisposable(
            firstUserName.zipWith(cardSubject.take(1L)).subscribeSafely { (name, card) ->
                val slug = card.orNull()?.slug ?: slugFromName(name)
                // viewState keeps the formatted slug, while slugText gets the raw one.
                viewState.slugState().setSlug(formatSlug(slug))
                slugText.value = slug
            }
        )

        addToCompositeDisposable(
            observeSlugAvailability().observeOnUi().subscribeBy(onNext = { (site, isAvailable, online) ->
                BC_Analytics.log("BC", "checkIfSiteAvailable:: isAvailable:$isAvailable :: $online :: $site")
                viewState.slugState().setAvailable(isAvailable)
                slugAvailability.value = site to isAvailable
                if (!isAvailable) {
                    // The slug-taken prompt appears only when the cleaned slug is not blank and
                    // the device was online, so an empty field or offline state does not trigger
                    // it.
                    if (cleanSlug(site).isNotBlank() && online) {
                        slugTaken.call()
                    }
                } else {
                    clearFocus.call()
                }
                notifyChanged()
            })
        )

        // Items are built only once the screen mode is known and the screen is created
        val modeReady = screenModeSubject.take(1L).ignoreElements()
        val itemsWithMode = itemsChanged.delayUntil(modeReady)
        val created = screenCreated.take(1L).ignoreElements()
        addToCompositeDisposable(
            itemsWithMode.delayUntil(created).observeOnUi().subscribe { items.value = buildItems() }
        )
        addToCompositeDisposable(phonesChanged.observeOnUi().subscribe { phonePositions.value = getPhonesRange() })
        addToCompositeDisposable(phoneChanges.observeOnUi().subscribe {
            BC_Analytics.log("BC", "Phone changed")
            handlePhonesChanged()
        })
        addToCompositeDisposable(socialNetworkChanges.observeOnUi().subscribe {
            BC_Analytics.log("BC", "Social network changed")
            handleSocialNetworksChanged()
        })
        addToCompositeDisposable(websiteChanges.observeOnUi().subscribe {
            BC_Analytics.log("BC", "Website changed")
            handleWebsitesChanged()
        })
        addToCompositeDisposable(progressSubject.observeOnUi().subscribe { progress.value = it })
        addToCompositeDisposable(errorSubject.observeOnUi().subscribe { errorEvent.call() })
        addToCompositeDisposable(noConnectionSubject.observeOnUi().subscribe { noConnectionEvent.call() })

        // With no stored card the reported card mode is PREVIEW.
        val firstCardMode = cardSubject.take(1L).map { it.orNull()?.mode ?: Mode.PREVIEW }
        addToCompositeDisposable(
            screenModeSubject.zipWith(firstCardMode).distinctUntilChanged().subscribeSafely { screenModeInfo.value = it }
        )

        addToCompositeDisposable(
            resumed.take(1L)
                .observeOn(Schedulers.io())
                .switchMapSingle { getCardUseCase.getCard(currentWorkspaceId(workspaceManager)) }
                .subscribeSafely {
                    setCard(it)
                    onCardLoaded()
                }
        )

        addToCompositeDisposable(openRequests.subscribeSafely { card ->
            BC_Analytics.log("onOpen", "url : " + cardUrl(card))
            view?.openCard(cardUrl(card))
        })

        addToCompositeDisposable(
            shareClicks.subscribeOnWorker()
                .switchMapSingle { getCardUseCase.getCard(currentWorkspaceId(workspaceManager)).onErrorReturn { None } }
                .subscribeSafely { cardOption ->
                    val card = cardOption.valueOrNull()
                    // Only a published card is shared. A missing card, or one in preview, raises
                    // cardNotPublishedEvent instead.
                    if (card != null && card.mode == Mode.PUBLISH) {
                        BC_Analytics.log("onShare", "url : " + cardUrl(card))
                        view?.shareUrl(cardUrl(card))
                    } else {
                        cardNotPublishedEvent.value = Unit
                    }
                }
        )

        addToCompositeDisposable(
            createRequests.switchMapSingle { card ->
                createCardUseCase.create(card).doOnSuccess { }.withProgress().awaitAnimation().toLoadState()
            }.subscribeSafely { state ->
                if (state is LoadState.Success) {
                    val card = state.data().orNull()
                    if (card != null) {
                        setCard(Option.of(card))
                        view?.openCard(cardUrl(card))
                    }
                }
            }
        )

        // The card sent to update always takes mode and previewExpiration from the stored card,
        // never from the edited one.
        addToCompositeDisposable(
            updateRequests.switchMap { card ->
                cardSubject.filter { it is Some }
                    .map { (it as Some<BusinessCard>).value() }
                    .take(1L)
                    .map { stored -> stored to card }
            }.switchMapSingle { (stored, edited) ->
                val updated = edited.copy(previewExpiration = stored.previewExpiration, mode = stored.mode)
                editCardUseCase.update(updated).doOnSuccess { }.withProgress().awaitAnimation().toLoadState()
            }.subscribeSafely { state ->
                if (state is LoadState.Success) {
                    val card = state.data().orNull()
                    if (card != null) {
                        setCard(Option.of(card))
                        when (card.mode) {
                            Mode.PREVIEW -> view?.openCard(cardUrl(card))
                            Mode.PUBLISH -> view?.showPublishedCard(cardUrl(card))
                        }
                    }
                }
            }
        )

        val debouncedChanges = changes.startWith(Observable.just(Unit)).debounce(500L, TimeUnit.MILLISECONDS)
        val latestCard = Observable.combineLatest(
            debouncedChanges,
            cardSubject,
            BiFunction<Unit, Option<BusinessCard>, Option<BusinessCard>> { _, card -> card },
        )
        // The card is rebuilt from viewState with updatedAt set to now. mode and previewExpiration
        // are copied from the stored card before comparing.
        addToCompositeDisposable(latestCard.observeOnUi().subscribe { cardOption ->
            val card = cardOption.orNull()
            val now = nowMillis()
            var updated = toBusinessCard(
                viewState,
                card?.uuid ?: randomUuid(),
                card?.baseUrl ?: workspaceManager.businessCardBaseUrl(),
                createdAt = card?.createdAt ?: now,
                updatedAt = now
            )
            if (card != null) {
                updated = updated?.copy(previewExpiration = card.previewExpiration, mode = card.mode)
            }
            val changed = card == null || card != updated
            BC_Analytics.log("BC", "Changed: $changed")
            BC_Analytics.log("BC", "Changed state hasFieldsForPreview: ${viewState.hasFieldsForPreview()}")
            BC_Analytics.log("BC", "Changed: $card")
            BC_Analytics.log("BC", "Changed: $updated")
            // A stored card still in PREVIEW always reports changes once the form has the preview
            // fields, whatever the comparison gave.
            if (card != null && updated?.mode == Mode.PREVIEW && viewState.hasFieldsForPreview()) {
                hasChanges.value = true
                hasChangesSubject.onNext(true)
                return@subscribe
            }
            // Without the preview fields, no change is ever reported.
            val hasUnsavedChanges = changed && viewState.hasFieldsForPreview()
            hasChanges.value = hasUnsavedChanges
            hasChangesSubject.onNext(hasUnsavedChanges)
        })

        // PUBLISH closes the screen, PREVIEW raises cardInPreviewEvent, and no card raises
        // cardNotPublishedEvent.
        addToCompositeDisposable(
            publishStatusChecks.switchMap { cardSubject.take(1L) }
                .observeOnUi()
                .subscribe { cardOption ->
                    when {
                        cardOption is Some && cardOption.value().mode == Mode.PUBLISH -> view?.close()
                        cardOption is Some && cardOption.value().mode == Mode.PREVIEW -> cardInPreviewEvent.value = Unit
                        else -> cardNotPublishedEvent.value = Unit
                    }
                }
        )

        // Assigned last in init. It is read only by buildItems and hasEnteredData. buildItems runs
        // only after checkItems emits itemsChanged, and hasEnteredData runs only from later user
        // actions, so neither runs during construction.
        defaultColors = ColorInfo(
            CardColorPalette.defaultColor(),
            CardColorPalette.colorName(context, CardColorPalette.defaultColorHex())
        )
    }

    /**
     * && binds tighter than ||. Content alone counts as entered data, and a colour counts only
     * when it is set and differs from defaultColors.
     */
    private fun hasEnteredData(): Boolean =
        viewState.hasContent() || viewState.colors() != null && viewState.colors() != defaultColors

    /**
     * A colour that toHex cannot convert falls back to the default hex.
     */
    private fun currentColorHex(): String {
        if (viewState.colors() != null) {
            val hex = CardColorPalette.toHex(viewState.colors()!!.color())
            return hex ?: CardColorPalette.defaultColorHex()
        }
        return CardColorPalette.defaultColorHex()
    }

    private fun applyColor(newColor: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val parsedColor = Color.parseColor(newColor)
        val name = CardColorPalette.colorName(context, newColor)
        val colorInfo = ColorInfo(parsedColor, name)
        viewState.setColors(colorInfo)
        colors.value = colorInfo
        notifyChanged()
    }

    override fun onPreviewClicked() {
        view?.openPreview(viewState.previewData())
    }

    override fun onOpeningHoursClicked() {
        view?.openOpeningHoursEditor(viewState.profile().openingHours())
    }

    override fun onPhoneTypeChanged(type: PhoneType, position: Int) {
        BC_Analytics.log("BC", "onPhoneTypeChanged: $type :: $position")
        val index = phoneIndex(position)
        // An out-of-range index is logged and ignored, yet a change is still signalled.
        if (index >= 0 && index < viewState.contacts().phones().size) {
            viewState.contacts().phones()[index].setType(type)
        } else {
            BC_Analytics.log("BC", "onPhoneTypeChanged: FAIL :: index $index :: position:: $position")
        }
        notifyChanged()
    }

    override fun onShareClicked() {
        shareClicks.onNext(Unit)
    }

    /**
     * An empty stored language falls back to "en".
     */
    fun defaultLanguage(): String {
        return settingsUseCase.getLanguage().nullIfEmpty() ?: "en"
    }

    override fun onAddressClicked() {
        view?.openAddressSearch()
    }

    override fun onBackgroundSelected(uri: Uri?) {
        BC_Analytics.log("BC", "onBackgroundSelected: $uri")
        viewState.images().setBackground(uri)
        if (uri != null) {
            backgroundUri.value = uri
        } else {
            backgroundRemoved.call()
        }
        notifyChanged()
    }

    override fun onLanguageClicked() {
        selectLanguage.value = viewState.language() ?: defaultLanguage()
        clearFocus.call()
    }

    /**
     * Appends blank rows to viewState's own lists as a side effect, so the position math and later
     * edits see the same rows as the screen. The item order here must match the offsets used by
     * the range functions.
     */
    private fun buildItems(): ArrayList<EditItem> {
        val result = ArrayList<EditItem>()
        val logo = viewState.images().logo()
        val background = viewState.images().background()
        result.add(EditItem.Images(logo, background))
        result.add(EditItem.Divider)

        val slug = viewState.slugState().slug()
        val isAvailable = viewState.slugState().isAvailable()
        result.add(EditItem.Slug(slug, isAvailable))
        result.add(EditItem.Divider)

        val profile = viewState.profile()
        result.add(EditItem.Name(profile.fullName()))
        result.add(EditItem.Space)
        result.add(EditItem.Company(profile.company()))
        result.add(EditItem.Space)
        result.add(EditItem.JobTitle(profile.getJobTitle()))
        result.add(EditItem.Space)
        result.add(EditItem.Description(profile.description()))
        result.add(EditItem.Divider)

        val contacts = viewState.contacts()
        // A card with no phones still shows one empty Mobile row.
        if (contacts.phones().isEmpty()) {
            val phone = EditItem.Phone(PhoneType.Mobile)
            viewState.contacts().phones().add(phone)
            result.add(phone)
            result.add(EditItem.Space)
        } else {
            val size = contacts.phones().size
            for (phone in contacts.phones()) {
                result.add(phone)
                result.add(EditItem.Space)
            }
            // Adds a trailing empty row only while fewer than 3 phones exist. This test uses
            // isNullOrBlank, while checkItems uses isNullOrEmpty, so a number made only of spaces
            // survives checkItems but does not open a new row here.
            if (size < 3) {
                val lastNumber = contacts.phones().last().number()
                if (!lastNumber.isNullOrBlank()) {
                    val phone = EditItem.Phone(PhoneType.Mobile)
                    viewState.contacts().phones().add(phone)
                    result.add(phone)
                    result.add(EditItem.Space)
                }
            }
        }
        result.add(EditItem.WhatsApp(contacts.showWhatsApp()))
        result.add(EditItem.Space)
        result.add(EditItem.Email(contacts.getEmail()))
        result.add(EditItem.Divider)

        val profileInfo = viewState.profile()
        val place = profileInfo.address()
        result.add(EditItem.Address(place?.getDisplayName()))
        result.add(EditItem.Space)
        result.add(EditItem.OpeningHours(openingHoursMapper.map(profileInfo.openingHours())))
        result.add(EditItem.Divider)

        val links = viewState.links()
        if (links.websites().isEmpty()) {
            val website = EditItem.Website()
            links.websites().add(website)
            result.add(website)
            result.add(EditItem.Space)
        } else {
            val size = links.websites().size
            // index runs from 0 to size - 1 and never equals size, so every website row is
            // followed by a Space.
            links.websites().forEachIndexed { index, website ->
                result.add(website)
                if (index != size) {
                    result.add(EditItem.Space)
                }
            }
            if (size < 10) {
                val lastUrl = links.websites().last().url()
                if (!lastUrl.isNullOrBlank()) {
                    val website = EditItem.Website()
                    links.websites().add(website)
                    result.add(website)
                    result.add(EditItem.Space)
                }
            }
        }

        if (links.socialNetworks().isEmpty()) {
            val socialNetwork = EditItem.SocialNetwork()
            links.socialNetworks().add(socialNetwork)
            result.add(socialNetwork)
        } else {
            val size = links.socialNetworks().size
            // index never equals size, so a Space follows every social network row. A new trailing
            // empty row added below gets no Space.
            links.socialNetworks().forEachIndexed { index, socialNetwork ->
                result.add(socialNetwork)
                if (index != size) {
                    result.add(EditItem.Space)
                }
            }
            if (size < 10) {
                val lastUrl = links.socialNetworks().last().url()
                if (!lastUrl.isNullOrBlank()) {
                    val socialNetwork = EditItem.SocialNetwork()
                    links.socialNetworks().add(socialNetwork)
                    result.add(socialNetwork)
                }
            }
        }
        result.add(EditItem.Divider)

        // Fills in the default colour the first time, so later colours() calls here and in
        // hasEnteredData are not null.
        if (viewState.colors() == null) {
            viewState.setColors(defaultColors)
        }
        val color = viewState.colors()!!.color()
        val colorName = viewState.colors()!!.name()
        result.add(EditItem.CardColor(color, colorName))
        result.add(EditItem.Space)

        val languageCode = viewState.language()
        val languageName = if (languageCode != null) languageDisplayName(localeOf(languageCode)) else null
        result.add(EditItem.Language(viewState.language(), languageName))
        result.add(EditItem.Divider)
        return result
    }

    override fun onMessageChanged(text: String?) {
        viewState.setMessage(text)
        notifyChanged()
    }

    override fun onEmailChanged(text: String?) {
        viewState.contacts().setEmail(text)
        notifyChanged()
    }

    override fun onNameChanged(text: String?) {
        viewState.profile().setFullName(text)
        notifyChanged()
    }

    /**
     * Phone rows sit two positions apart because buildItems puts a Space after each phone. With
     * start 10 and 3 phones the range is 10..14; with 0 or 1 phone it is 10..11, covering the
     * phone and its Space.
     */
    private fun getPhonesRange(): PositionRange {
        val start = viewState.phonesStartPosition()
        val size = viewState.contacts().phones().size
        val end = if (size > 1) size * 2 + start - 2 else start + 1
        val range = PositionRange(start, end)
        BC_Analytics.log("BC", "PHONES: getPhonesRange: $range: ${viewState.contacts().phones().size}")
        return range
    }

    override fun onCompanyChanged(text: String?) {
        viewState.profile().setCompany(text)
        notifyChanged()
    }

    override fun onLogoSelected(uri: Uri?) {
        viewState.images().setLogo(uri)
        if (uri != null) {
            logoUri.value = uri
        } else {
            logoRemoved.call()
        }
        notifyChanged()
    }

    override fun isFirstPhone(position: Int): Boolean {
        return phoneIndex(position) == 0
    }

    override fun onDescriptionChanged(text: String?) {
        viewState.profile().setDescription(text)
        notifyChanged()
    }

    override fun onDescriptionClicked() {
        view?.openDescriptionEditor(viewState.profile().description())
    }

    override fun onOpeningHoursCleared() {
        viewState.profile().openingHours().clear()
        openingHoursItem.value = EditItem.OpeningHours(emptyList())
        notifyChanged()
    }

    override fun onShowWhatsAppClicked(checked: Boolean) {
        logDebug(LogCategory.BUSINESS_CARD, { "onShowWhatAppClicked $checked" })
        viewState.contacts().setShowWhatsApp(checked)
        notifyChanged()
    }

    override fun onDescriptionEdited(description: String?) {
        // viewState stores the trimmed text, or null when it is empty, while the item shown keeps
        // the raw text.
        viewState.profile().setDescription(description?.trim().nullIfEmpty())
        descriptionItem.value = EditItem.Description(description)
        notifyChanged()
    }

    override fun onRemoveLogoClicked() {
        viewState.images().setLogo(null)
        logoRemoved.call()
        notifyChanged()
    }

    override fun onAddressSelected(address: Place) {
        BC_Analytics.log("Places", "Got address: $address")
        viewState.profile().setAddress(address)
        this.address.value = address
        notifyChanged()
    }

    override fun onSlugChanged(text: String?) {
        viewState.slugState().setSlug(text)
        notifyChanged()
    }

    /**
     * A null language is ignored without signalling a change.
     */
    override fun onLanguageSelected(language: String?) {
        if (language == null) {
            return
        }
        this.language.value = LanguageItem(language, languageDisplayName(localeOf(language)))
        viewState.setLanguage(language)
        notifyChanged()
    }

    override fun onColorClicked() {
        val color = currentColorHex()
        view?.openColorPicker(color) { newColor: String ->
            BC_Analytics.log("Color", "Got colors : $color -> $newColor")
            applyColor(newColor)
        }
    }

    /**
     * Depends on getWebsiteRange, which depends on getPhonesRange, so a change in the phone or
     * website count shifts every range after it. With websitesEnd 27 and 2 social networks the
     * range is 29..31; with 0 or 1 it is 29..30.
     */
    fun getSocialNetworksRange(): PositionRange {
        val websitesEnd = getWebsiteRange().end()
        val start = websitesEnd + 2
        val size = viewState.links().socialNetworks().size
        val end = if (size > 1) size * 2 + start - 2 else websitesEnd + 3
        val range = PositionRange(start, end)
        BC_Analytics.log("BC", "SN: getSocialNetworksRange: $range: ${viewState.links().socialNetworks().size}")
        return range
    }

    override fun onBackPressed() {
        addToCompositeDisposable(
            screenModeSubject.take(1L).observeOnUi().subscribe { mode ->
                when (mode) {
                    ScreenMode.CREATE -> {
                        if (hasEnteredData() && viewState.hasFieldsForPreview()) {
                            confirmExit.call()
                        } else {
                            closeScreen.call()
                        }
                    }

                    ScreenMode.EDIT -> {
                        if (hasChangesSubject.getValue() == true && hasEnteredData() && isChanged(cardSubject.value)) {
                            confirmExit.call()
                        } else {
                            closeScreen.call()
                        }
                    }
                }
            }
        )
    }

    /**
     * Two past the phone block's end.
     */
    override fun positionAfterPhones(): Int {
        return getPhonesRange().end() + 2
    }

    override fun checkSlug(site: String) {
        siteChanges.onNext(site)
    }

    override fun onOpeningHoursSelected(openingHours: EnumMap<DayOfWeek, DayHours>) {
        val openDay = openingHours.values.firstOrNull { it.isOpen() }
        // When no day is open, the hours are cleared instead of storing a map of closed days.
        if (openDay == null) {
            viewState.profile().openingHours().clear()
            openingHoursItem.value = EditItem.OpeningHours(emptyList())
        } else {
            viewState.profile().setOpeningHours(openingHours)
            openingHoursItem.value = EditItem.OpeningHours(openingHoursMapper.map(openingHours))
        }
        notifyChanged()
    }

    /**
     * Websites are placed 9 positions past the end of the phone block. With phonesEnd 14 and 3
     * websites the range is 23..27; with 0 or 1 website it is 23..24.
     */
    fun getWebsiteRange(): PositionRange {
        val phonesEnd = getPhonesRange().end()
        val start = phonesEnd + 9
        val size = viewState.links().websites().size
        val end = if (size > 1) size * 2 + start - 2 else phonesEnd + 10
        val range = PositionRange(start, end)
        BC_Analytics.log("BC", "WEBSITES: getWebsiteRange: $range: ${viewState.links().websites().size}")
        return range
    }

    /**
     * A restored viewState replaces the fresh one before screenCreated fires and before checkItems
     * runs, so the rebuilt rows come from the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val state = savedInstanceState.getParcelable<BusinessCardViewState>(KEY_VIEW_STATE)
            if (state != null) {
                viewState = state
            }
        }
        screenCreated.onNext(Unit)
        checkItems()
    }

    /**
     * Builds the card from viewState and compares it with the stored card. Unlike the live check
     * in init, updatedAt comes from the stored card, so the timestamp is not a source of
     * difference. mode and previewExpiration are also copied from the stored card. With no stored
     * card, or when the form cannot be turned into a card and a stored card exists, the result is
     * true.
     */
    private fun isChanged(localBusinessCard: Option<BusinessCard>?): Boolean {
        val card = localBusinessCard?.orNull()
        val now = nowMillis()
        val current = toBusinessCard(
            viewState,
            card?.uuid ?: randomUuid(),
            card?.baseUrl ?: workspaceManager.businessCardBaseUrl(),
            createdAt = card?.createdAt ?: now,
            updatedAt = card?.updatedAt ?: now
        )
        var updated: BusinessCard? = null
        if (card != null) {
            if (current != null) {
                updated = current.copy(previewExpiration = card.previewExpiration, mode = card.mode)
            }
        } else {
            updated = current
        }
        return card == null || card != updated
    }

    /**
     * cardSubject receives the card before viewState is replaced and before the screen mode is
     * set. An empty Option leaves viewState untouched and switches to CREATE.
     */
    fun setCard(cardOptional: Option<BusinessCard>) {
        cardSubject.onNext(cardOptional)
        val card = (cardOptional as? Some<BusinessCard>)?.value()
        if (card != null) {
            applyCard(card)
        }
        val mode = if (card != null) ScreenMode.EDIT else ScreenMode.CREATE
        screenModeSubject.onNext(mode)
    }

    fun notifyChanged() {
        changes.onNext(Unit)
    }

    override fun onRemoveBackgroundClicked() {
        viewState.images().setBackground(null)
        backgroundRemoved.call()
        notifyChanged()
    }

    override fun onMessageEdited(message: String?) {
        // Same rule as for the description: trimmed or null in viewState, raw text in the item.
        viewState.setMessage(message?.trim().nullIfEmpty())
        messageItem.value = EditItem.Message(message)
        notifyChanged()
    }

    override fun onJobTitleChanged(text: String?) {
        viewState.profile().setJobTitle(text)
        notifyChanged()
    }

    // Drops empty rows and keeps one empty row at the end of each list while there is room
    fun checkItems() {
        // Iterates over a copy so that removeAt on the live list does not disturb the loop. Every
        // phone with a null or empty number is removed. After that, one empty row is appended when
        // the list is empty, or when it holds fewer than 3 phones and the last one has a number.
        // The last removed row object is reused for that slot when there is one.
        val phones = ArrayList(viewState.contacts().phones())
        logPhones("checkPhonesItems ", viewState.contacts().phones())
        var removedPhone: EditItem.Phone? = null
        for (phone in phones) {
            if (!phone.number().isNullOrEmpty()) {
                continue
            }
            val index = viewState.contacts().phones().indexOf(phone)
            logPhones("checkPhonesItems remove", listOf(phone))
            removedPhone = viewState.contacts().phones().removeAt(index)
        }
        logPhones("checkPhonesItems removed", viewState.contacts().phones())
        val remainingPhones = ArrayList(viewState.contacts().phones())
        if (remainingPhones.isNotEmpty()) {
            val lastNumber = remainingPhones.last().number()
            if (!lastNumber.isNullOrEmpty() && viewState.contacts().phones().size < 3) {
                viewState.contacts().phones().add(removedPhone ?: EditItem.Phone(PhoneType.Mobile))
            }
        } else {
            viewState.contacts().phones().add(EditItem.Phone(PhoneType.Mobile))
        }
        logPhones("checkPhonesItems added", viewState.contacts().phones())
        notifyChanged()

        // Same rule as for phones, with a cap of 10 websites.
        val websites = ArrayList(viewState.links().websites())
        logWebsites("checkWebsiteItems ", viewState.links().websites())
        var removedWebsite: EditItem.Website? = null
        for (website in websites) {
            if (!website.url().isNullOrEmpty()) {
                continue
            }
            val index = viewState.links().websites().indexOf(website)
            logWebsites("checkWebsiteItems remove", listOf(website))
            removedWebsite = viewState.links().websites().removeAt(index)
        }
        logWebsites("checkWebsiteItems removed", viewState.links().websites())
        val remainingWebsites = ArrayList(viewState.links().websites())
        if (remainingWebsites.isNotEmpty()) {
            val lastUrl = remainingWebsites.last().url()
            if (!lastUrl.isNullOrEmpty() && viewState.links().websites().size < 10) {
                viewState.links().websites().add(removedWebsite ?: EditItem.Website())
            }
        } else {
            viewState.links().websites().add(EditItem.Website())
        }
        logWebsites("checkWebsiteItems added", viewState.links().websites())
        notifyChanged()

        // Same rule as for phones, with a cap of 10 social networks.
        val socialNetworks = ArrayList(viewState.links().socialNetworks())
        logSocialNetworks("checkSocialNetworkItems ", viewState.links().socialNetworks())
        var removedSocialNetwork: EditItem.SocialNetwork? = null
        for (socialNetwork in socialNetworks) {
            if (!socialNetwork.url().isNullOrEmpty()) {
                continue
            }
            val index = viewState.links().socialNetworks().indexOf(socialNetwork)
            logSocialNetworks("checkSocialNetworkItems remove", listOf(socialNetwork))
            removedSocialNetwork = viewState.links().socialNetworks().removeAt(index)
        }
        logSocialNetworks("checkSocialNetworkItems removed", viewState.links().socialNetworks())
        val remainingSocialNetworks = ArrayList(viewState.links().socialNetworks())
        if (remainingSocialNetworks.isNotEmpty()) {
            val lastUrl = remainingSocialNetworks.last().url()
            if (!lastUrl.isNullOrEmpty() && viewState.links().socialNetworks().size < 10) {
                viewState.links().socialNetworks().add(removedSocialNetwork ?: EditItem.SocialNetwork())
            }
        } else {
            viewState.links().socialNetworks().add(EditItem.SocialNetwork())
        }
        logSocialNetworks("checkSocialNetworkItems added", viewState.links().socialNetworks())
        notifyChanged()

        // Emitted only after all three lists are normalised, so buildItems sees the final row
        // counts.
        itemsChanged.onNext(Unit)
    }

    /**
     * An out-of-range index is logged and skipped, but phoneChanges still fires, so checkItems can
     * remove a row that was just emptied.
     */
    override fun onPhoneChanged(text: String?, position: Int) {
        val index = phoneIndex(position)
        if (index >= 0 && index < viewState.contacts().phones().size) {
            viewState.contacts().phones()[index].setNumber(text)
        } else {
            BC_Analytics.log("BC", "onPhoneChanged: FAIL :: index $index :: position:: $position")
        }
        phoneChanges.onNext(Unit)
        notifyChanged()
    }

    /**
     * The rows are normalised before the phone range is published, so phonePositions reflects the
     * new count.
     */
    private fun handlePhonesChanged() {
        checkItems()
        phonesChanged.onNext(Unit)
    }

    /**
     * Every editable row is followed by a Space item, so consecutive rows of one kind are 2
     * positions apart.
     */
    override fun positionStep(): Int {
        return 2
    }

    private fun handleSocialNetworksChanged() {
        checkItems()
    }

    private fun handleWebsitesChanged() {
        checkItems()
    }

    /**
     * Maps a list position to an index in the phone list by halving the offset from the first
     * phone. With start 10, position 14 gives 2, and position 13 (the Space after phone 1) rounds
     * down to 1. A zero or negative offset is returned unhalved, so positions before the block
     * give a negative index that callers reject with their bounds check.
     */
    fun phoneIndex(position: Int): Int {
        val offset = position - viewState.phonesStartPosition()
        return if (offset > 0) offset / 2 else offset
    }

    override fun onAnimationEnd() {
        animationEnded.onNext(Unit)
    }

    override fun onResume() {
        appSettingsRepository.setBusinessCardOpened(true)
        notifyChanged()
        resumed.onNext(Unit)
        // The colour listener is registered again on every resume.
        view?.setColorListener(::applyColor)
    }

    /**
     * A retry runs the full validation and save path again.
     */
    override fun onRetry() {
        onSaveClicked()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_VIEW_STATE, viewState)
    }

    override fun onPersonUrlChanged(text: String?, position: Int) {
        val index = websiteIndex(position)
        BC_Analytics.log("BC", "onPersonUrlChanged: $index from $position:::$text")
        if (index >= 0 && index < viewState.links().websites().size) {
            viewState.links().websites()[index].setUrl(text)
        }
        websiteChanges.onNext(Unit)
        notifyChanged()
    }

    override fun onAddressCleared() {
        viewState.profile().setAddress(null)
        notifyChanged()
    }

    fun shouldShowIntro(): Boolean {
        return !settingsRepository.isIntroShown()
    }

    private fun <T> Single<T>.withProgress(): Single<T> {
        return doOnSubscribe { progressSubject.onNext(true) }
            .doOnSuccess { progressSubject.onNext(false) }
            .doOnError {
                // The error is reported as a connection problem when the device is offline and as
                // a general error otherwise.
                if (isOnline(context)) {
                    errorSubject.onNext(Unit)
                } else {
                    noConnectionSubject.onNext(Unit)
                }
            }
    }

    override fun onImageClicked() {
        view?.openImagePicker()
    }

    /**
     * close is called before finish.
     */
    override fun onCloseClicked() {
        view?.close()
        view?.finish()
    }

    /**
     * Uses the same halving rule as phoneIndex, measured from the start of the social network
     * block.
     */
    fun socialNetworkIndex(position: Int): Int {
        val offset = position - getSocialNetworksRange().start()
        return if (offset > 0) offset / 2 else offset
    }

    /**
     * Checks run in a fixed order, and only the first failure emits its error. A null availability
     * counts as not available.
     */
    fun validate(): Boolean {
        if (viewState.slugState().isAvailable() != true) {
            slugNotAvailableError.value = Unit
            return false
        }
        val slug = viewState.slugState().slug()
        val cleanedSlug = if (slug != null) cleanSlug(slug) else null
        // The length is measured after cleanSlug, so removed characters do not count. For example,
        // a cleaned slug of 4 characters fails. A null slug skips this check.
        if (cleanedSlug != null && cleanedSlug.length < 5) {
            slugTooShortError.value = Unit
            return false
        }
        val email = viewState.contacts().getEmail()
        if (!email.isNullOrBlank() && !isValidEmail(email)) {
            invalidEmailError.value = Unit
            return false
        }
        val websites = viewState.links().websites().mapNotNull { it.url()?.trim()?.nullIfEmpty() }
        // Blank or whitespace-only URLs are dropped before checking, so empty trailing rows never
        // fail validation.
        if (websites.isNotEmpty() && websites.any { !isValidWebsiteWithScheme(it) }) {
            invalidWebsiteError.value = Unit
            return false
        }
        val socialNetworks = viewState.links().socialNetworks()
            .map { it.url() }
            .map { it?.trim()?.nullIfEmpty() }
            .filter { !it.isNullOrBlank() }
        if (socialNetworks.any { !isValidWebsiteWithScheme(it) }) {
            invalidSocialNetworkError.value = Unit
            return false
        }
        return true
    }

    /**
     * Nothing happens when validation fails or the screen mode is not known yet.
     */
    override fun onSaveClicked() {
        if (validate()) {
            val mode = screenModeSubject.value
            if (mode != null) {
                when (mode) {
                    ScreenMode.CREATE -> {
                        // In CREATE mode, a form with no entered data is not saved, and no error
                        // is emitted.
                        if (hasEnteredData()) {
                            val now = nowMillis()
                            val card = toNewBusinessCard(
                                viewState,
                                randomUuid(),
                                workspaceManager.businessCardBaseUrl(),
                                createdAt = now,
                                updatedAt = now
                            )
                            if (card != null) {
                                createRequests.onNext(card)
                            }
                        }
                    }

                    ScreenMode.EDIT -> {
                        val card = cardSubject.value?.orNull()
                        // The outgoing mode is the stored card's. Without a stored card it is
                        // PREVIEW.
                        val cardMode = card?.mode ?: Mode.PREVIEW
                        val now = nowMillis()
                        val updated = toBusinessCard(
                            viewState,
                            card?.uuid ?: randomUuid(),
                            card?.baseUrl ?: workspaceManager.businessCardBaseUrl(),
                            mode = cardMode,
                            createdAt = card?.createdAt ?: now,
                            updatedAt = now
                        )
                        if (updated != null) {
                            // Saving a published card is blocked unless viewState allows
                            // publishing.
                            if (updated.mode == Mode.PUBLISH && !viewState.isPublishAllowed()) {
                                publishNotAllowedEvent.value = Unit
                                return
                            }
                            // A preview with no entered data is not updated. The existing preview
                            // is opened instead, only when it has a previewExpiration; otherwise
                            // nothing happens.
                            if (updated.mode == Mode.PREVIEW && !hasEnteredData()) {
                                val previewExpiration = card?.previewExpiration
                                if (previewExpiration != null) {
                                    openRequests.onNext(updated.copy(previewExpiration = previewExpiration))
                                }
                                return
                            }
                            updateRequests.onNext(updated)
                        }
                    }
                }
            }
        }
    }

    fun requestPermissions() {
        // permissionRequester must be set before this runs; if it is null, !! throws.
        val requester = permissionRequester!!
        val permissions = BusinessCardPermissions.required()
        val single = requester.request(*permissions).firstOrError()
        addToCompositeDisposable(
            single.subscribeSingleOnWorker().observeSingleOnUi().subscribe { result ->
                if (result.granted) {
                    onPermissionsGranted()
                    return@subscribe
                }
                view?.onPermissionsDenied()
            }
        )
    }

    /**
     * Uses the same halving rule as phoneIndex, measured from the start of the website block.
     */
    fun websiteIndex(position: Int): Int {
        val offset = position - getWebsiteRange().start()
        return if (offset > 0) offset / 2 else offset
    }

    override fun onBackgroundClicked() {
        showBackgroundOptions.value = viewState.images().background() != null
        clearFocus.call()
    }

    fun applyCard(card: BusinessCard) {
        val state = toViewState(context, card, defaultLanguage())
        if (state != null) {
            BC_Analytics.log("BC", "onResume: setLocal: ${state.images().background()}")
            viewState = state
        }
    }

    fun observeSlugAvailability(): Observable<Triple<String, Boolean, Boolean>> {
        val firstCard = cardSubject.take(1L)
        val firstUserName = userName.take(1L)
        val initialSlug = firstCard.zipWith(firstUserName).map { (card, name) -> card.orNull()?.slug ?: slugFromName(name) }
        val sites = siteChanges.startWith(initialSlug).debounce(500L, TimeUnit.MILLISECONDS)
        val sitesWithCard = Observable.combineLatest(
            sites,
            cardSubject,
            BiFunction<String, Option<BusinessCard>, Pair<String, Option<BusinessCard>>> { site, card -> site to card },
        )
        // When the stored card already owns this slug after cleaning, it is reported as available
        // and online without asking the server.
        return sitesWithCard.switchMap { (site, cardOption) ->
            val card = (cardOption as? Some<BusinessCard>)?.value()
            if (card != null) {
                if (card.slug == cleanSlug(site)) {
                    return@switchMap Observable.just(Triple(site, true, true))
                }
            }
            networkState.startWith(Observable.just(isOnline(context)))
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .switchMapSingle { online ->
                    checkIfSlugIsAvailableUseCase.execute(cleanSlug(site)).map { isAvailable -> isAvailable to online }
                }
                .map { (isAvailable, online) -> Triple(site, isAvailable, online) }
        }
    }

    override fun onSocialNetworkChanged(text: String?, socialNetworkType: SocialNetworkType, position: Int) {
        val index = socialNetworkIndex(position)
        BC_Analytics.log("BC", "onSocialNetworkChanged: $index from $position:::$text")
        if (index >= 0 && index < viewState.links().socialNetworks().size) {
            viewState.links().socialNetworks()[index].setUrl(text)
        }
        socialNetworkChanges.onNext(Unit)
        notifyChanged()
    }

    // Results are delivered only after the screen animation has ended
    private fun <T> Single<T>.awaitAnimation(): Single<T> {
        val animationEnd = animationEnded.take(1L).ignoreElements()
        return delaySingleUntil(animationEnd)
    }

    override fun onLogoClicked() {
        showLogoOptions.value = viewState.images().logo() != null
        clearFocus.call()
    }

    /**
     * The intro replaces the permission request only in CREATE mode while the intro has not been
     * shown.
     */
    fun onCardLoaded() {
        if (screenModeSubject.value == ScreenMode.CREATE && shouldShowIntro()) {
            view?.showIntro()
            return
        }
        requestPermissions()
    }

    override fun onPublishClicked() {
        publishStatusChecks.onNext(Unit)
    }

    private fun onPermissionsGranted() {}

    companion object {
        /**
         * The same key is used by onSaveInstanceState and onCreate.
         */
        private const val KEY_VIEW_STATE = "key-view-state"

        /**
         * Accepts an optional http or https scheme, then either a dotted host ending in 2 or more
         * letters or four dotted number groups. After that come an optional port, path, query and
         * fragment. There is no case-insensitive flag, so uppercase letters in the host or path do
         * not match.
         */
        private val URL_PATTERN = Pattern.compile(
            "^(https?:\\/\\/)?((([a-z\\d]([a-z\\d-]*[a-z\\d])*)\\.)+[a-z]{2,}|((\\d{1,3}\\.){3}\\d{1,3}))(\\:\\d+)?(\\/[-a-z\\d%_.~+]*)*(\\?[;&a-z\\d%_.~+=-]*)?(\\#[-a-z\\d_]*)?$"
        )

        fun isValidEmail(email: String?): Boolean {
            return !email.isNullOrBlank() && EmailAddressValidator.instance().isValid(email)
        }

        fun isValidWebsite(website: String?): Boolean {
            return !website.isNullOrBlank() && URL_PATTERN.matcher(website).matches()
        }

        fun isValidWebsiteWithScheme(website: String?): Boolean {
            if (!website.isNullOrBlank()) {
                val isValid = if (!website.startsWith("http://") && !website.startsWith("https://")) {
                    isValidWebsite("http://$website")
                } else {
                    isValidWebsite(website)
                }
                BC_Analytics.log("WEBSITE", "isValidWebsiteWithScheme: $isValid - $website")
                return isValid
            }
            return false
        }

        private fun logPhones(message: String, items: List<EditItem.Phone>) {}

        private fun logSocialNetworks(message: String, items: List<EditItem.SocialNetwork>) {}

        private fun logWebsites(message: String, items: List<EditItem.Website>) {}
    }
}
