/*
 * Backs the business card editor screen: it keeps the editable form in viewState, rebuilds from it
 * the flat row list the view shows, and saves it as a new or updated card. Edits arrive as
 * on...Changed calls that change viewState and call notifyChanged, which feeds a 500 ms debounced
 * comparison with the stored card to drive hasChanges. The stored card lives in cardSubject and is
 * fetched on the first onResume. setCard then publishes it and sets the screen mode to CREATE or
 * EDIT, and row building waits for both onCreate and that mode. Row positions from the view are
 * mapped back to list indexes by fixed offsets, two rows per phone, website or social network
 * entry.
 */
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

import android.util.Patterns

import java.util.EnumMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Takes two BusinessCardManager instances: createCardUseCase saves new cards and editCardUseCase
 * saves updates. SettingsRepository is also passed twice: one clears the new-card mark and the
 * other answers whether the intro promo was shown.
 */
class BusinessCardEditPresenter(
    private val context: Context,
    userProfileUseCase: ProfileProvider,
    createCardUseCase: BusinessCardManager,
    private val appSettingsRepository: SettingsRepository,
    private val editCardUseCase: BusinessCardManager,
    private val getCardUseCase: BusinessCardStateProvider,
    val checkIfSlugIsAvailableUseCase: SlugAvailabilityChecker,
    private val openingHoursFormatter: OpeningHoursFormatter,
    private val settingsRepository: SettingsRepository,
    private val settingsUseCase: SettingsUseCase,
    private val workspaceManager: WorkspaceManager,
) : BaseViewModel(), BusinessCardViewContract {
    /**
     * Set by the hosting screen; every view call goes through ?., so calls made while it is null
     * do nothing.
     */
    override var view: BusinessCardEditorView? = null
    /**
     * Must be set before requestPermissions runs, because that method reads it with !! and throws
     * when it is null.
     */
    override var permissionRequester: RxPermissions? = null

    override val slugText: MutableLiveData<String> = MutableLiveData()
    override val items: MutableLiveData<List<ContactField>> = MutableLiveData()
    override val phonePositions: MutableLiveData<Range> = MutableLiveData()
    override val closeScreen: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val slugTaken: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val clearFocus: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val confirmExit: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val logoUri: MutableLiveData<Uri> = MutableLiveData()
    override val language: MutableLiveData<ContactField.Language> = MutableLiveData()
    override val backgroundUri: MutableLiveData<Uri> = MutableLiveData()
    override val showLogoOptions: MutableLiveData<Boolean> = MutableLiveData()
    override val selectLanguage: MutableLiveData<String> = MutableLiveData()
    override val showBackgroundOptions: MutableLiveData<Boolean> = MutableLiveData()
    override val logoRemoved: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val backgroundRemoved: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Set at most once: the zip in init pairs the first screen mode with the first card's mode,
     * PREVIEW when there is no card, and then completes.
     */
    override val screenModeInfo: MutableLiveData<Pair<ScreenMode, Mode>> = MutableLiveData()
    /**
     * Pairs the checked site text with whether it can be used, as produced by
     * observeSlugAvailability.
     */
    override val slugAvailability: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    override val slugNotAvailableError: MutableLiveData<Unit> = MutableLiveData()
    override val slugTooShortError: MutableLiveData<Unit> = MutableLiveData()
    override val invalidEmailError: MutableLiveData<Unit> = MutableLiveData()
    override val invalidSocialNetworkError: MutableLiveData<Unit> = MutableLiveData()
    override val invalidWebsiteError: MutableLiveData<Unit> = MutableLiveData()
    override val cardNotPublishedEvent: MutableLiveData<Unit> = MutableLiveData()
    override val cardInPreviewEvent: MutableLiveData<Unit> = MutableLiveData()
    override val publishNotAllowedEvent: MutableLiveData<Unit> = MutableLiveData()
    override val descriptionItem: MutableLiveData<ContactField.BusinessDescription> = MutableLiveData()
    override val messageItem: MutableLiveData<ContactField.SMSMessage> = MutableLiveData()
    override val openingHoursItem: MutableLiveData<ContactField.OpeningHours> = MutableLiveData()
    override val colors: MutableLiveData<ThemeColor> = MutableLiveData()
    override val address: MutableLiveData<PlaceAddress> = MutableLiveData()
    override val progress: MutableLiveData<Boolean> = MutableLiveData()
    override val errorEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val noConnectionEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Written together with hasChangesSubject by the debounced change check in init.
     */
    override val hasChanges: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Replays its latest signal, so the checkItems call from onCreate still triggers the first row
     * build once the screen mode arrives later.
     */
    private val itemsChanged: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Signalled after each phone edit has been normalised; each signal recomputes phonePositions.
     */
    private val phonesChanged: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Raw site text from checkSlug; observeSlugAvailability debounces it before checking.
     */
    private val siteChanges: PublishSubject<String> = PublishSubject.create()
    /**
     * progressSubject, errorSubject and noConnectionSubject are fed by withProgress and forwarded
     * to their LiveData on the main thread by init.
     */
    private val progressSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val errorSubject: PublishSubject<Unit> = PublishSubject.create()
    private val noConnectionSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * phoneChanges, websiteChanges and socialNetworkChanges each run checkItems after an edit,
     * observed on the main thread.
     */
    private val phoneChanges: PublishSubject<Unit> = PublishSubject.create()
    private val websiteChanges: PublishSubject<Unit> = PublishSubject.create()
    private val socialNetworkChanges: PublishSubject<Unit> = PublishSubject.create()
    /**
     * createRequests, openRequests and updateRequests carry cards built by onSaveClicked into the
     * create, open and update pipelines set up in init.
     */
    private val createRequests: PublishSubject<BusinessCard> = PublishSubject.create()
    private val openRequests: PublishSubject<BusinessCard> = PublishSubject.create()
    private val updateRequests: PublishSubject<BusinessCard> = PublishSubject.create()
    private val shareClicks: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Gets CREATE or EDIT from setCard; onSaveClicked reads its current value, so a save before
     * the first setCard does nothing.
     */
    private val screenModeSubject: BehaviorSubject<ScreenMode> = BehaviorSubject.create()
    /**
     * Signalled by onCreate; row building starts only after it.
     */
    private val screenCreated: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Only the first signal is used, to fetch the stored card once.
     */
    private val resumed: PublishSubject<Unit> = PublishSubject.create()
    /**
     * One signal per notifyChanged call; bursts are collapsed by a 500 ms debounce before the card
     * comparison.
     */
    private val changes: PublishSubject<Unit> = PublishSubject.create()
    /**
     * From onPublishClicked; each signal reads the first stored card value and picks one publish
     * reaction.
     */
    private val publishStatusChecks: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Starts as false, so onBackPressed in EDIT mode sees no changes until the first debounced
     * check has run.
     */
    private val hasChangesSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Holds the stored card as Some, or NoneValue when there is none. Only setCard writes it, and
     * the slug, change, save and publish pipelines all read it.
     */
    private val cardSubject: BehaviorSubject<Maybe2<BusinessCard>> = BehaviorSubject.create()
    /**
     * From onAnimationEnd; awaitAnimation holds save results until it fires.
     */
    private val animationEnded: PublishSubject<Unit> = PublishSubject.create()
    /**
     * replay(1).refCount lets subscribers active at the same time share one profile fetch and its
     * last name; a missing name becomes an empty string.
     */
    private val userName: Observable<String> = userProfileUseCase.getProfile().map { it.name.orEmpty() }.toObservable().replay(1).refCount()
    /**
     * The mutable form model. onCreate may replace it with a restored copy, and applyCard with one
     * built from the stored card. buildItems and checkItems also change its phone, website and
     * social network lists in place.
     */
    var viewState: ViewState2 = ViewState2()
    /**
     * Shared online flag that emits only on changes; the empty subscription at the start of init
     * keeps it connected, so later subscribers join the same stream.
     */
    private val networkState: Observable<Boolean> = isOnlineObservable(context).distinctUntilChanged().publish().refCount()
    /**
     * The colour used when none is chosen; assigned at the end of init and compared in
     * hasEnteredData.
     */
    private val defaultColors: ThemeColor

    init {
        addToCompositeDisposable(networkState.subscribe { })

        // Initial slug: the card's own one or one built from the user's name
        val firstUserName = userName.take(1L).doOnNext { it.isNotEmpty() }
        // The zip waits for both the first name and the first card value, so the slug text appears
        // only once the card has been loaded or set.
        addToCompositeDisposable(
            firstUserName.zipWith(cardSubject.take(1L)).subscribeSafely { (name, card) ->
                val slug = card.get()?.slug ?: slugFromName(name)
                // viewState keeps the full profile URL while slugText gets the bare slug.
                viewState.cardSite.url = (buildProfileUrl(slug))
                slugText.value = slug
            }
        )

        // Each result marks the site as usable or not in viewState and pushes it to the view, then
        // notifyChanged runs the change check again.
        addToCompositeDisposable(
            observeSlugAvailability().observeOnMain().subscribeBy(onNext = { (site, isAvailable, online) ->
                BC_Analytics.log("BC", "checkIfSiteAvailable:: isAvailable:$isAvailable :: $online :: $site")
                viewState.cardSite.isEnabled = (isAvailable)
                slugAvailability.value = site to isAvailable
                if (!isAvailable) {
                    // A taken-slug warning is shown only when the slug part is non-blank and the
                    // check ran online; an available result clears focus instead.
                    if (extractSiteSlug(site).isNotBlank() && online) {
                        slugTaken.value = Unit
                    }
                } else {
                    clearFocus.value = Unit
                }
                notifyChanged()
            })
        )

        // Items are built only once the screen mode is known and the screen is created
        val modeReady = screenModeSubject.take(1L).ignoreElements()
        val itemsWithMode = modeReady.andThen(itemsChanged)
        val created = screenCreated.take(1L).ignoreElements()
        // Order: wait for onCreate, then the first screen mode, then every itemsChanged signal;
        // each signal rebuilds all rows with buildItems.
        addToCompositeDisposable(
            created.andThen(itemsWithMode).observeOnMain().subscribe { items.value = buildItems() }
        )
        // Recomputed only after phone edits, since only the phone count moves the end of the phone
        // block.
        addToCompositeDisposable(phonesChanged.observeOnMain().subscribe { phonePositions.value = getPhonesRange() })
        addToCompositeDisposable(phoneChanges.observeOnMain().subscribe {
            BC_Analytics.log("BC", "Phone changed")
            handlePhonesChanged()
        })
        addToCompositeDisposable(socialNetworkChanges.observeOnMain().subscribe {
            BC_Analytics.log("BC", "Social network changed")
            handleSocialNetworksChanged()
        })
        addToCompositeDisposable(websiteChanges.observeOnMain().subscribe {
            BC_Analytics.log("BC", "Website changed")
            handleWebsitesChanged()
        })
        addToCompositeDisposable(progressSubject.observeOnMain().subscribe { progress.value = it })
        addToCompositeDisposable(errorSubject.observeOnMain().subscribe { errorEvent.value = Unit })
        addToCompositeDisposable(noConnectionSubject.observeOnMain().subscribe { noConnectionEvent.value = Unit })

        // The first card's mode, or PREVIEW when no card is stored.
        val firstCardMode = cardSubject.take(1L).map { it.get()?.mode ?: Mode.PREVIEW }
        addToCompositeDisposable(
            screenModeSubject.zipWith(firstCardMode).distinctUntilChanged().subscribeSafely { screenModeInfo.value = it }
        )

        // Runs once, on the first onResume. The card for the active workspace is fetched off the
        // main thread; setCard then publishes it, and onCardLoaded chooses between the intro and
        // the permission request.
        addToCompositeDisposable(
            resumed.take(1L)
                .observeOn(Schedulers.io())
                .switchMapSingle { getCardUseCase.getCard(workspaceManager.getActiveWorkspaceIdValue()) }
                .observeOnMain()
                .subscribeSafely {
                    setCard(it)
                    onCardLoaded()
                }
        )

        // The URL is rebuilt from the card's slug; onSaveClicked sends this request for a preview
        // with no entered data.
        addToCompositeDisposable(openRequests.subscribeSafely { card ->
            BC_Analytics.log("onOpen", "url : " + buildProfileUrl(card.slug))
            view?.openUrl(buildProfileUrl(card.slug))
        })

        // Each share click fetches the card again for the active workspace; a failed fetch becomes
        // NoneValue and is treated as not published.
        addToCompositeDisposable(
            shareClicks.subscribeOnIo()
                .switchMapSingle { getCardUseCase.getCard(workspaceManager.getActiveWorkspaceIdValue()).onErrorReturnItem(NoneValue) }
                .subscribeSafely { cardOption ->
                    val card = cardOption.get()
                    // Only a published card's URL is handed to the view; a preview or a missing
                    // card raises cardNotPublishedEvent.
                    if (card != null && card.mode == Mode.PUBLISH) {
                        BC_Analytics.log("onShare", "url : " + buildProfileUrl(card.slug))
                        view?.setWebsite(buildProfileUrl(card.slug))
                    } else {
                        cardNotPublishedEvent.value = Unit
                    }
                }
        )

        // A new card is saved with the progress flag shown, and the result is held until the
        // screen animation ends. On failure withProgress has already reported the error, and
        // NoneValue makes this subscriber skip it.
        addToCompositeDisposable(
            createRequests.switchMapSingle { card ->
                createCardUseCase.saveCard(card).doOnSuccess { }.withProgress().awaitAnimation().onErrorReturnItem(NoneValue)
            }.subscribeSafely { state ->
                val card = state.get()
                // The saved card becomes the stored card, which switches the screen to EDIT mode,
                // and then its URL is opened.
                if (card != null) {
                    setCard(Maybe2.of(card))
                    view?.openUrl(buildProfileUrl(card.slug))
                }
            }
        )

        // The card sent to update always takes mode and token from the stored card,
        // never from the edited one.
        addToCompositeDisposable(
            updateRequests.switchMap { card ->
                cardSubject.filter { it is Some }
                    .map { (it as Some<BusinessCard>).value }
                    .take(1L)
                    .map { stored -> stored to card }
            }.switchMapSingle { (stored, edited) ->
                val updated = edited.copy(token = stored.token, mode = stored.mode)
                // Same save chain as create; switchMapSingle drops the result of an earlier save
                // if a newer update request arrives first.
                editCardUseCase.saveCard(updated).doOnSuccess { }.withProgress().awaitAnimation().onErrorReturnItem(NoneValue)
            }.subscribeSafely { state ->
                val card = state.get()
                if (card != null) {
                    setCard(Maybe2.of(card))
                    // A preview opens the card URL, while a published card reports its URL through
                    // setChanged.
                    when (card.mode) {
                        Mode.PREVIEW -> view?.openUrl(buildProfileUrl(card.slug))
                        Mode.PUBLISH -> view?.setChanged(buildProfileUrl(card.slug))
                    }
                }
            }
        )

        // startWith provides a first check without any edit; later notifyChanged bursts within 500
        // ms produce a single check.
        val debouncedChanges = changes.startWith(Observable.just(Unit)).debounce(500L, TimeUnit.MILLISECONDS)
        // combineLatest emits nothing until cardSubject has a value, then runs the check again
        // whenever the debounced edits or the stored card change.
        val latestCard = Observable.combineLatest(
            debouncedChanges,
            cardSubject,
            BiFunction<Unit, Maybe2<BusinessCard>, Maybe2<BusinessCard>> { _, card -> card },
        )
        // The card is rebuilt from viewState with updatedAt set to now. mode and token
        // are copied from the stored card before comparing.
        addToCompositeDisposable(latestCard.observeOnMain().subscribe { cardOption ->
            val card = cardOption.get()
            val now = nowMillis()
            var updated = viewState.toCardModel(
                card?.uuid ?: UUID.randomUUID().toString(),
                card?.workspaceId ?: workspaceManager.getActiveWorkspaceIdValue(),
                createdAt = card?.createdAt ?: now,
                updatedAt = now
            )
            if (card != null) {
                updated = updated?.copy(token = card.token, mode = card.mode)
            }
            // A missing stored card counts as changed, and so does a form that toCardModel cannot
            // turn into a card while a stored card exists.
            val changed = card == null || card != updated
            BC_Analytics.log("BC", "Changed: $changed")
            BC_Analytics.log("BC", "Changed state hasFieldsForPreview: ${viewState.isBusinessComplete}")
            BC_Analytics.log("BC", "Changed: $card")
            BC_Analytics.log("BC", "Changed: $updated")
            // A stored preview with a complete form always reports changes, whatever the
            // comparison found.
            if (card != null && updated?.mode == Mode.PREVIEW && viewState.isBusinessComplete) {
                hasChanges.value = true
                hasChangesSubject.onNext(true)
                return@subscribe
            }
            // Otherwise changes count only when the form is complete; an incomplete form always
            // reports false.
            val hasUnsavedChanges = changed && viewState.isBusinessComplete
            hasChanges.value = hasUnsavedChanges
            hasChangesSubject.onNext(hasUnsavedChanges)
        })

        // Each publish click waits for the first stored card value. A published card calls
        // setChanged, a preview raises cardInPreviewEvent, and no card raises
        // cardNotPublishedEvent.
        addToCompositeDisposable(
            publishStatusChecks.switchMap { cardSubject.take(1L) }
                .observeOnMain()
                .subscribe { cardOption ->
                    when {
                        cardOption is Some && cardOption.value.mode == Mode.PUBLISH -> view?.setChanged()
                        cardOption is Some && cardOption.value.mode == Mode.PREVIEW -> cardInPreviewEvent.value = Unit
                        else -> cardNotPublishedEvent.value = Unit
                    }
                }
        )

        // Built after all subscriptions; ColorPickerViewModel supplies the default colour and its
        // display name.
        defaultColors = ThemeColor(
            ColorPickerViewModel.defaultColorInt,
            ColorPickerViewModel.colorHexToName(context, ColorPickerViewModel.defaultColorHex)
        )
    }

    /**
     * True when the form has content, or when a colour other than the default is set. && binds
     * before ||, so the colour test applies only to a non-null colour.
     */
    private fun hasEnteredData(): Boolean =
        viewState.hasContent || viewState.themeColor != null && viewState.themeColor != defaultColors

    /**
     * Gives the picker a starting hex, falling back to the default hex when no colour is set or
     * the conversion returns null.
     */
    private fun currentColorHex(): String {
        if (viewState.themeColor != null) {
            val hex = ColorPickerViewModel.colorIntToHex(viewState.themeColor!!.color)
            return hex ?: ColorPickerViewModel.defaultColorHex
        }
        return ColorPickerViewModel.defaultColorHex
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
     * happens before viewState is touched.
     */
    fun applyColor(newColor: String) {
        val parsedColor = Color.parseColor(newColor)
        val name = ColorPickerViewModel.colorHexToName(context, newColor)
        val colorInfo = ThemeColor(parsedColor, name)
        viewState.themeColor = (colorInfo)
        colors.value = colorInfo
        notifyChanged()
    }

    /**
     * Opens the URL currently held in the form, or an empty string when none is set.
     */
    override fun onPreviewClicked() {
        view?.openUrl(viewState.cardSite.url.orEmpty())
    }

    override fun onOpeningHoursClicked() {
        view?.setWeekSchedule(viewState.businessDetails.openingHours)
    }

    /**
     * The row position is mapped to a phone index; an index outside the list is only logged, but
     * the change check still runs.
     */
    override fun onPhoneTypeChanged(type: PhoneType, position: Int) {
        BC_Analytics.log("BC", "onPhoneTypeChanged: $type :: $position")
        val index = phoneIndex(position)
        if (index >= 0 && index < viewState.contactDetails.phones.size) {
            viewState.contactDetails.phones[index].type = type
        } else {
            BC_Analytics.log("BC", "onPhoneTypeChanged: FAIL :: index $index :: position:: $position")
        }
        notifyChanged()
    }

    override fun onShareClicked() {
        shareClicks.onNext(Unit)
    }

    /**
     * Falls back to "en" when emptyToNull yields null for the stored language.
     */
    fun defaultLanguage(): String {
        return settingsUseCase.getLanguage().emptyToNull() ?: "en"
    }

    override fun onAddressClicked() {
        view?.onSave()
    }

    /**
     * A null uri means the background was removed, so the view gets a removal event instead of a
     * new image.
     */
    override fun onBackgroundSelected(uri: Uri?) {
        BC_Analytics.log("BC", "onBackgroundSelected: $uri")
        viewState.logo.backgroundUri = (uri)
        if (uri != null) {
            backgroundUri.value = uri
        } else {
            backgroundRemoved.value = Unit
        }
        notifyChanged()
    }

    /**
     * Opens the language picker on the form's language, or on the default one when none is set.
     */
    override fun onLanguageClicked() {
        selectLanguage.value = viewState.language ?: defaultLanguage()
        clearFocus.value = Unit
    }

    /**
     * Rebuilds the rows the view renders in a fixed order: images, card URL, name fields, phones,
     * WhatsApp switch, email, address, opening hours, websites, social networks, colour and
     * language. Most field rows are followed by an Unknown row, and sections end with an
     * Unspecified row. It also changes viewState: it appends missing trailing empty phone, website
     * or social network entries, and sets the default colour when none is set.
     */
    private fun buildItems(): ArrayList<ContactField> {
        val result = ArrayList<ContactField>()
        val logo = viewState.logo.logoUri
        val background = viewState.logo.backgroundUri
        result.add(ContactField.Logo(logo, background))
        result.add(ContactField.Unspecified)

        val slug = viewState.cardSite.url
        val isAvailable = viewState.cardSite.isEnabled
        result.add(ContactField.PersonCardUrl(slug, isAvailable))
        result.add(ContactField.Unspecified)

        val profile = viewState.businessDetails
        result.add(ContactField.FullName(profile.fullName))
        result.add(ContactField.Unknown)
        result.add(ContactField.BusinessName(profile.businessName))
        result.add(ContactField.Unknown)
        result.add(ContactField.JobTitle(profile.jobTitle))
        result.add(ContactField.Unknown)
        result.add(ContactField.BusinessDescription(profile.businessDescription))
        result.add(ContactField.Unspecified)

        val contacts = viewState.contactDetails
        // At most three phones: a fresh Mobile entry is added when the list is empty, or when it
        // has fewer than three entries and the last one holds a number.
        if (contacts.phones.isEmpty()) {
            val phone = ContactField.Phone(PhoneType.Mobile)
            viewState.contactDetails.phones.add(phone)
            result.add(phone)
            result.add(ContactField.Unknown)
        } else {
            val size = contacts.phones.size
            for (phone in contacts.phones) {
                result.add(phone)
                result.add(ContactField.Unknown)
            }
            // Example: phones "123" and "456" get a third empty Mobile entry; phones "123" and " "
            // get none, because a blank last number counts as empty here.
            if (size < 3) {
                val lastNumber = contacts.phones.last().value
                if (!lastNumber.isNullOrBlank()) {
                    val phone = ContactField.Phone(PhoneType.Mobile)
                    viewState.contactDetails.phones.add(phone)
                    result.add(phone)
                    result.add(ContactField.Unknown)
                }
            }
        }
        result.add(ContactField.ShowWhatsApp(contacts.isShowWhatsApp))
        result.add(ContactField.Unknown)
        result.add(ContactField.Email(contacts.email))
        result.add(ContactField.Unspecified)

        val profileInfo = viewState.businessDetails
        val place = profileInfo.address
        result.add(ContactField.Address(place?.displayName))
        result.add(ContactField.Unknown)
        result.add(ContactField.OpeningHours(openingHoursFormatter.formatSchedule(profileInfo.openingHours)))
        result.add(ContactField.Unspecified)

        val links = viewState.linksDetails
        // Websites follow the phone rule with a limit of ten entries.
        if (links.websites.isEmpty()) {
            val website = ContactField.PersonUrl()
            links.websites.add(website)
            result.add(website)
            result.add(ContactField.Unknown)
        } else {
            val size = links.websites.size
            // index always stays below size, so a divider row follows each website.
            links.websites.forEachIndexed { index, website ->
                result.add(website)
                if (index != size) {
                    result.add(ContactField.Unknown)
                }
            }
            if (size < 10) {
                val lastUrl = links.websites.last().value
                if (!lastUrl.isNullOrBlank()) {
                    val website = ContactField.PersonUrl()
                    links.websites.add(website)
                    result.add(website)
                    result.add(ContactField.Unknown)
                }
            }
        }

        // Social networks also stop at ten entries; the single empty entry created for an empty
        // list gets no divider row.
        if (links.socialNetworks.isEmpty()) {
            val socialNetwork = ContactField.SocialNetwork()
            links.socialNetworks.add(socialNetwork)
            result.add(socialNetwork)
        } else {
            val size = links.socialNetworks.size
            links.socialNetworks.forEachIndexed { index, socialNetwork ->
                result.add(socialNetwork)
                if (index != size) {
                    result.add(ContactField.Unknown)
                }
            }
            if (size < 10) {
                val lastUrl = links.socialNetworks.last().value
                if (!lastUrl.isNullOrBlank()) {
                    val socialNetwork = ContactField.SocialNetwork()
                    links.socialNetworks.add(socialNetwork)
                    result.add(socialNetwork)
                }
            }
        }
        result.add(ContactField.Unspecified)

        // Writes the default colour into the form itself, so later reads of themeColor find a
        // value.
        if (viewState.themeColor == null) {
            viewState.themeColor = (defaultColors)
        }
        val color = viewState.themeColor!!.color
        val colorName = viewState.themeColor!!.colorName
        result.add(ContactField.ThemeColor(color, colorName))
        result.add(ContactField.Unknown)

        val languageCode = viewState.language
        // The name comes from Locale.displayLanguage in the device's default locale; for example
        // "de" gives "German" on an English device. No language gives a null name.
        val languageName = if (languageCode != null) Locale(languageCode).displayLanguage else null
        result.add(ContactField.Language(viewState.language, languageName))
        result.add(ContactField.Unspecified)
        return result
    }

    override fun onMessageChanged(text: String?) {
        viewState.smsMessage = (text)
        notifyChanged()
    }

    override fun onEmailChanged(text: String?) {
        viewState.contactDetails.email = (text)
        notifyChanged()
    }

    override fun onNameChanged(text: String?) {
        viewState.businessDetails.fullName = (text)
        notifyChanged()
    }

    /**
     * Range of phone rows and their dividers. With one phone it is 12..13; with three it is 12 to
     * 3*2+12-2 = 16, which is the row of the last phone.
     */
    private fun getPhonesRange(): Range {
        val start = PHONES_START_POSITION
        val size = viewState.contactDetails.phones.size
        val end = if (size > 1) size * 2 + start - 2 else start + 1
        val range = Range(start, end)
        BC_Analytics.log("BC", "PHONES: getPhonesRange: $range: ${viewState.contactDetails.phones.size}")
        return range
    }

    override fun onCompanyChanged(text: String?) {
        viewState.businessDetails.businessName = (text)
        notifyChanged()
    }

    /**
     * A null uri means the logo was removed, signalled through logoRemoved.
     */
    override fun onLogoSelected(uri: Uri?) {
        viewState.logo.logoUri = (uri)
        if (uri != null) {
            logoUri.value = uri
        } else {
            logoRemoved.value = Unit
        }
        notifyChanged()
    }

    /**
     * Positions 12 and 13 both map to index 0, so the first phone row and its divider both count
     * as the first phone.
     */
    override fun isFirstPhone(position: Int): Boolean {
        return phoneIndex(position) == 0
    }

    override fun onDescriptionChanged(text: String?) {
        viewState.businessDetails.businessDescription = (text)
        notifyChanged()
    }

    override fun onDescriptionClicked() {
        view?.setDescription(viewState.businessDetails.businessDescription)
    }

    override fun onMessageClicked() {
        view?.sendSms(viewState.smsMessage)
    }

    /**
     * Empties the stored schedule in place and shows an empty opening hours row.
     */
    override fun onOpeningHoursCleared() {
        viewState.businessDetails.openingHours.clear()
        openingHoursItem.value = ContactField.OpeningHours(emptyList())
        notifyChanged()
    }

    override fun onShowWhatsAppClicked(checked: Boolean) {
        BC_Analytics.log("BC", "onShowWhatAppClicked $checked")
        viewState.contactDetails.isShowWhatsApp = (checked)
        notifyChanged()
    }

    /**
     * The form keeps the trimmed text passed through emptyToNull, while the row shows the text as
     * typed.
     */
    override fun onDescriptionEdited(description: String?) {
        viewState.businessDetails.businessDescription = (description?.trim().emptyToNull())
        descriptionItem.value = ContactField.BusinessDescription(description)
        notifyChanged()
    }

    override fun onRemoveLogoClicked() {
        viewState.logo.logoUri = (null)
        logoRemoved.value = Unit
        notifyChanged()
    }

    /**
     * Stores the picked address and pushes it to the address row.
     */
    override fun onAddressSelected(address: PlaceAddress) {
        BC_Analytics.log("Places", "Got address: $address")
        viewState.businessDetails.address = (address)
        this.address.value = address
        notifyChanged()
    }

    override fun onSlugChanged(text: String?) {
        viewState.cardSite.url = (text)
        notifyChanged()
    }

    /**
     * A null choice is ignored; otherwise the row gets the code and its display name in the
     * default locale.
     */
    override fun onLanguageSelected(language: String?) {
        if (language == null) {
            return
        }
        this.language.value = ContactField.Language(language, Locale(language).displayLanguage)
        viewState.language = (language)
        notifyChanged()
    }

    /**
     * The picker starts at the current colour hex and reports the choice back through applyColor.
     */
    override fun onColorClicked() {
        val color = currentColorHex()
        view?.pickColor(color) { newColor: String ->
            BC_Analytics.log("Color", "Got colors : $color -> $newColor")
            applyColor(newColor)
        }
    }

    /**
     * Starts two rows after the website range ends. With one phone and one website, websites end
     * at 23, so social networks start at 25 and, with one entry, end at 23 + 3 = 26; with three
     * entries the end is 3*2+25-2 = 29.
     */
    fun getSocialNetworksRange(): Range {
        val websitesEnd = getWebsiteRange().to
        val start = websitesEnd + 2
        val size = viewState.linksDetails.socialNetworks.size
        val end = if (size > 1) size * 2 + start - 2 else websitesEnd + 3
        val range = Range(start, end)
        BC_Analytics.log("BC", "SN: getSocialNetworksRange: $range: ${viewState.linksDetails.socialNetworks.size}")
        return range
    }

    /**
     * Reads the current mode once; if no mode has been set yet, the subscription waits for the
     * first one.
     */
    override fun onBackPressed() {
        addToCompositeDisposable(
            screenModeSubject.take(1L).observeOnMain().subscribe { mode ->
                when (mode) {
                    // A new card asks for confirmation only when something was entered and the
                    // form is complete; otherwise the screen closes.
                    ScreenMode.CREATE -> {
                        if (hasEnteredData() && viewState.isBusinessComplete) {
                            confirmExit.value = Unit
                        } else {
                            closeScreen.value = Unit
                        }
                    }

                    // Editing asks for confirmation only when the debounced check reported
                    // changes, something was entered, and isChanged, which ignores updatedAt, also
                    // finds a difference.
                    ScreenMode.EDIT -> {
                        if (hasChangesSubject.getValue() == true && hasEnteredData() && isChanged(cardSubject.value)) {
                            confirmExit.value = Unit
                        } else {
                            closeScreen.value = Unit
                        }
                    }
                }
            }
        )
    }

    /**
     * Two rows after the phone range ends; with one phone that is 13 + 2 = 15.
     */
    override fun positionAfterPhones(): Int {
        return getPhonesRange().to + 2
    }

    override fun checkSlug(site: String) {
        siteChanges.onNext(site)
    }

    /**
     * If no day is enabled, the stored schedule is cleared instead of keeping the map; otherwise
     * the passed map itself becomes the schedule and the row shows it formatted.
     */
    override fun onOpeningHoursSelected(openingHours: EnumMap<DayOfWeek, SelectableTimes>) {
        val openDay = openingHours.values.firstOrNull { it.enabled }
        if (openDay == null) {
            viewState.businessDetails.openingHours.clear()
            openingHoursItem.value = ContactField.OpeningHours(emptyList())
        } else {
            viewState.businessDetails.openingHours = (openingHours)
            openingHoursItem.value = ContactField.OpeningHours(openingHoursFormatter.formatSchedule(openingHours))
        }
        notifyChanged()
    }

    /**
     * Starts nine rows after the phone range ends. With one phone the phones end at 13, so
     * websites start at 22 and, with one entry, end at 23; with two entries the end is 2*2+22-2 =
     * 24.
     */
    fun getWebsiteRange(): Range {
        val phonesEnd = getPhonesRange().to
        val start = phonesEnd + 9
        val size = viewState.linksDetails.websites.size
        val end = if (size > 1) size * 2 + start - 2 else phonesEnd + 10
        val range = Range(start, end)
        BC_Analytics.log("BC", "WEBSITES: getWebsiteRange: $range: ${viewState.linksDetails.websites.size}")
        return range
    }

    /**
     * Restores the form saved by onSaveInstanceState when present, then allows row building and
     * normalises the lists. A card loaded on the first onResume later replaces this form through
     * applyCard when createBusinessCard returns a state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val state = savedInstanceState.getParcelable<ViewState2>(KEY_VIEW_STATE)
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
     * difference. mode and token are also copied from the stored card. With no stored
     * card, or when the form cannot be turned into a card and a stored card exists, the result is
     * true.
     */
    private fun isChanged(localBusinessCard: Maybe2<BusinessCard>?): Boolean {
        val card = localBusinessCard?.get()
        val now = nowMillis()
        val current = viewState.toCardModel(
            card?.uuid ?: UUID.randomUUID().toString(),
            card?.workspaceId ?: workspaceManager.getActiveWorkspaceIdValue(),
            createdAt = card?.createdAt ?: now,
            updatedAt = card?.updatedAt ?: now
        )
        var updated: BusinessCard? = null
        if (card != null) {
            if (current != null) {
                updated = current.copy(token = card.token, mode = card.mode)
            }
        } else {
            updated = current
        }
        return card == null || card != updated
    }

    /**
     * Publishes the stored card first, then copies a present card into the form, then sets EDIT
     * when a card is present and CREATE otherwise. The first mode also releases the row building
     * and the screenModeInfo zip that wait in init.
     */
    fun setCard(cardOptional: Maybe2<BusinessCard>) {
        cardSubject.onNext(cardOptional)
        val card = (cardOptional as? Some<BusinessCard>)?.value
        if (card != null) {
            applyCard(card)
        }
        val mode = if (card != null) ScreenMode.EDIT else ScreenMode.CREATE
        screenModeSubject.onNext(mode)
    }

    /**
     * Every form edit ends here; the debounced change check in init does the work.
     */
    fun notifyChanged() {
        changes.onNext(Unit)
    }

    override fun onRemoveBackgroundClicked() {
        viewState.logo.backgroundUri = (null)
        backgroundRemoved.value = Unit
        notifyChanged()
    }

    /**
     * Same rule as onDescriptionEdited: the form stores the trimmed text through emptyToNull, and
     * the row shows the message as typed.
     */
    override fun onMessageEdited(message: String?) {
        viewState.smsMessage = (message?.trim().emptyToNull())
        messageItem.value = ContactField.SMSMessage(message)
        notifyChanged()
    }

    override fun onJobTitleChanged(text: String?) {
        viewState.businessDetails.jobTitle = (text)
        notifyChanged()
    }

    // Drops empty rows and keeps one empty row at the end of each list while there is room
    fun checkItems() {
        // Iterates over a copy so the live list can be changed. Each entry with no value is looked
        // up with indexOf and removed, and the last one removed is kept for reuse.
        val phones = ArrayList(viewState.contactDetails.phones)
        logPhones("checkPhonesItems ", viewState.contactDetails.phones)
        var removedPhone: ContactField.Phone? = null
        for (phone in phones) {
            if (!phone.value.isNullOrEmpty()) {
                continue
            }
            val index = viewState.contactDetails.phones.indexOf(phone)
            logPhones("checkPhonesItems remove", listOf(phone))
            removedPhone = viewState.contactDetails.phones.removeAt(index)
        }
        logPhones("checkPhonesItems removed", viewState.contactDetails.phones)
        val remainingPhones = ArrayList(viewState.contactDetails.phones)
        if (remainingPhones.isNotEmpty()) {
            val lastNumber = remainingPhones.last().value
            // A trailing empty entry is added back only below three phones and only when the last
            // phone has a number; reusing the removed entry keeps the type chosen on it. Example:
            // "1", "", "2" becomes "1", "2", then that same empty entry is appended.
            if (!lastNumber.isNullOrEmpty() && viewState.contactDetails.phones.size < 3) {
                viewState.contactDetails.phones.add(removedPhone ?: ContactField.Phone(PhoneType.Mobile))
            }
        } else {
            // With no phones left, a new empty Mobile entry is added, so this step never leaves
            // the phone list empty.
            viewState.contactDetails.phones.add(ContactField.Phone(PhoneType.Mobile))
        }
        logPhones("checkPhonesItems added", viewState.contactDetails.phones)
        notifyChanged()

        // Websites get the same treatment, with a limit of ten entries.
        val websites = ArrayList(viewState.linksDetails.websites)
        logWebsites("checkWebsiteItems ", viewState.linksDetails.websites)
        var removedWebsite: ContactField.PersonUrl? = null
        for (website in websites) {
            if (!website.value.isNullOrEmpty()) {
                continue
            }
            val index = viewState.linksDetails.websites.indexOf(website)
            logWebsites("checkWebsiteItems remove", listOf(website))
            removedWebsite = viewState.linksDetails.websites.removeAt(index)
        }
        logWebsites("checkWebsiteItems removed", viewState.linksDetails.websites)
        val remainingWebsites = ArrayList(viewState.linksDetails.websites)
        if (remainingWebsites.isNotEmpty()) {
            val lastUrl = remainingWebsites.last().value
            if (!lastUrl.isNullOrEmpty() && viewState.linksDetails.websites.size < 10) {
                viewState.linksDetails.websites.add(removedWebsite ?: ContactField.PersonUrl())
            }
        } else {
            viewState.linksDetails.websites.add(ContactField.PersonUrl())
        }
        logWebsites("checkWebsiteItems added", viewState.linksDetails.websites)
        notifyChanged()

        // Social networks get the same treatment, also limited to ten entries.
        val socialNetworks = ArrayList(viewState.linksDetails.socialNetworks)
        logSocialNetworks("checkSocialNetworkItems ", viewState.linksDetails.socialNetworks)
        var removedSocialNetwork: ContactField.SocialNetwork? = null
        for (socialNetwork in socialNetworks) {
            if (!socialNetwork.value.isNullOrEmpty()) {
                continue
            }
            val index = viewState.linksDetails.socialNetworks.indexOf(socialNetwork)
            logSocialNetworks("checkSocialNetworkItems remove", listOf(socialNetwork))
            removedSocialNetwork = viewState.linksDetails.socialNetworks.removeAt(index)
        }
        logSocialNetworks("checkSocialNetworkItems removed", viewState.linksDetails.socialNetworks)
        val remainingSocialNetworks = ArrayList(viewState.linksDetails.socialNetworks)
        if (remainingSocialNetworks.isNotEmpty()) {
            val lastUrl = remainingSocialNetworks.last().value
            if (!lastUrl.isNullOrEmpty() && viewState.linksDetails.socialNetworks.size < 10) {
                viewState.linksDetails.socialNetworks.add(removedSocialNetwork ?: ContactField.SocialNetwork())
            }
        } else {
            viewState.linksDetails.socialNetworks.add(ContactField.SocialNetwork())
        }
        logSocialNetworks("checkSocialNetworkItems added", viewState.linksDetails.socialNetworks)
        notifyChanged()

        // Triggers a full row rebuild once all three lists are normalised; the three notifyChanged
        // calls above are collapsed by the 500 ms debounce.
        itemsChanged.onNext(Unit)
    }

    /**
     * Writes the number at the mapped index and ignores positions outside the list, then schedules
     * normalisation and the phone range update through phoneChanges.
     */
    override fun onPhoneChanged(text: String?, position: Int) {
        val index = phoneIndex(position)
        if (index >= 0 && index < viewState.contactDetails.phones.size) {
            viewState.contactDetails.phones[index].value = text
        } else {
            BC_Analytics.log("BC", "onPhoneChanged: FAIL :: index $index :: position:: $position")
        }
        phoneChanges.onNext(Unit)
        notifyChanged()
    }

    private fun handlePhonesChanged() {
        checkItems()
        phonesChanged.onNext(Unit)
    }

    /**
     * Rows per list entry: the entry itself and its divider.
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
     * Maps a row position to a phone index: 14 gives (14-12)/2 = 1, and 15 also gives 1. Positions
     * before 12 return the negative offset, for example 10 gives -2, which callers reject.
     */
    fun phoneIndex(position: Int): Int {
        val offset = position - PHONES_START_POSITION
        return if (offset > 0) offset / 2 else offset
    }

    override fun onAnimationEnd() {
        animationEnded.onNext(Unit)
    }

    /**
     * Clears the new-card mark, runs a change check, triggers the one-time card load and hands
     * applyColor to the view's colour picker.
     */
    override fun onResume() {
        appSettingsRepository.setShowNewBusinessCardMark(false)
        notifyChanged()
        resumed.onNext(Unit)
        view?.showColorPicker(::applyColor)
    }

    /**
     * Repeats the whole save, including validation.
     */
    override fun onRetry() {
        onSaveClicked()
    }

    /**
     * Stores the whole form under KEY_VIEW_STATE for onCreate to restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_VIEW_STATE, viewState)
    }

    /**
     * Maps the position with websiteIndex; unlike phones, an out-of-range index is dropped without
     * a log entry. The websiteChanges signal then normalises the lists.
     */
    override fun onPersonUrlChanged(text: String?, position: Int) {
        val index = websiteIndex(position)
        BC_Analytics.log("BC", "onPersonUrlChanged: $index from $position:::$text")
        if (index >= 0 && index < viewState.linksDetails.websites.size) {
            viewState.linksDetails.websites[index].value = text
        }
        websiteChanges.onNext(Unit)
        notifyChanged()
    }

    override fun onAddressCleared() {
        viewState.businessDetails.address = (null)
        notifyChanged()
    }

    /**
     * The intro is due while the promo flag in settings is not set.
     */
    fun shouldShowIntro(): Boolean {
        return !settingsRepository.isBoardBusinessCardPromoShown()
    }

    /**
     * Shows progress while the save runs. On failure it also signals errorSubject when the device
     * is online and noConnectionSubject otherwise, and the error then travels on to the caller's
     * onErrorReturnItem.
     */
    private fun <T : Any> Single<T>.withProgress(): Single<T> {
        return doOnSubscribe { progressSubject.onNext(true) }
            .doOnSuccess { progressSubject.onNext(false) }
            .doOnError {
                progressSubject.onNext(false)
                if (NetworkChecker.isOnline(context)) {
                    errorSubject.onNext(Unit)
                } else {
                    noConnectionSubject.onNext(Unit)
                }
            }
    }

    override fun onImageClicked() {
        view?.openImagePicker()
    }

    override fun onCloseClicked() {
        view?.setChanged()
    }

    /**
     * Like phoneIndex, but measured from the start of the social network range, which is
     * recomputed from the current phone and website counts on each call.
     */
    fun socialNetworkIndex(position: Int): Int {
        val offset = position - getSocialNetworksRange().from
        return if (offset > 0) offset / 2 else offset
    }

    /**
     * Checks run in order, and the first failure sets its error and returns false: slug usable,
     * slug length, email, websites, social networks.
     */
    fun validate(): Boolean {
        // Anything but true, including null, fails here.
        if (viewState.cardSite.isEnabled != true) {
            slugNotAvailableError.value = Unit
            return false
        }
        val slug = viewState.cardSite.url
        val cleanedSlug = if (slug != null) extractSiteSlug(slug) else null
        // Length is measured on the slug part from extractSiteSlug: a four-character slug fails
        // and five passes. A null URL skips this check.
        if (cleanedSlug != null && cleanedSlug.length < 5) {
            slugTooShortError.value = Unit
            return false
        }
        val email = viewState.contactDetails.email
        // An empty or blank email is allowed; only a non-blank one must match the Android email
        // pattern.
        if (!email.isNullOrBlank() && !isValidEmail(email)) {
            invalidEmailError.value = Unit
            return false
        }
        // Entries are trimmed and passed through emptyToNull, null values are dropped, and each
        // remaining one must pass isValidWebsiteWithScheme.
        val websites = viewState.linksDetails.websites.mapNotNull { it.value?.trim()?.emptyToNull() }
        if (websites.isNotEmpty() && websites.any { !isValidWebsiteWithScheme(it) }) {
            invalidWebsiteError.value = Unit
            return false
        }
        val socialNetworks = viewState.linksDetails.socialNetworks
            .map { it.value }
            .map { it?.trim()?.emptyToNull() }
            .filter { !it.isNullOrBlank() }
        if (socialNetworks.any { !isValidWebsiteWithScheme(it) }) {
            invalidSocialNetworkError.value = Unit
            return false
        }
        return true
    }

    /**
     * Does nothing when validation fails or no screen mode is set yet.
     */
    override fun onSaveClicked() {
        if (validate()) {
            val mode = screenModeSubject.value
            if (mode != null) {
                when (mode) {
                    ScreenMode.CREATE -> {
                        // A new card is created only when something was entered; it is built with
                        // toCardModelPreview, and a null result is dropped.
                        if (hasEnteredData()) {
                            val now = nowMillis()
                            val card = viewState.toCardModelPreview(
                                UUID.randomUUID().toString(),
                                workspaceManager.getActiveWorkspaceIdValue(),
                                createdAt = now,
                                updatedAt = now
                            )
                            if (card != null) {
                                createRequests.onNext(card)
                            }
                        }
                    }

                    // Editing rebuilds the card with the stored card's mode, PREVIEW when there is
                    // none, and keeps its id, workspace and creation time.
                    ScreenMode.EDIT -> {
                        val card = cardSubject.value?.get()
                        val cardMode = card?.mode ?: Mode.PREVIEW
                        val now = nowMillis()
                        val updated = viewState.toCardModel(
                            card?.uuid ?: UUID.randomUUID().toString(),
                            card?.workspaceId ?: workspaceManager.getActiveWorkspaceIdValue(),
                            mode = cardMode,
                            createdAt = card?.createdAt ?: now,
                            updatedAt = now
                        )
                        if (updated != null) {
                            // A published card can be updated only with a complete contact
                            // section; otherwise publishNotAllowedEvent is raised and nothing is
                            // saved.
                            if (updated.mode == Mode.PUBLISH && !viewState.isContactComplete) {
                                publishNotAllowedEvent.value = Unit
                                return
                            }
                            // A preview with no entered data is not updated. The existing preview
                            // is opened instead, only when it has a token; otherwise
                            // nothing happens.
                            if (updated.mode == Mode.PREVIEW && !hasEnteredData()) {
                                val token = card?.token
                                if (token != null) {
                                    openRequests.onNext(updated.copy(token = token))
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

    /**
     * Requests the permissions from BusinessCardPermissions and takes the first answer: a grant
     * calls onPermissionsGranted, a denial closes the view.
     */
    fun requestPermissions() {
        val requester = permissionRequester!!
        val permissions = BusinessCardPermissions.required()
        val single = requester.request(*permissions).firstOrError()
        addToCompositeDisposable(
            single.subscribeOnIo().observeOnMain().subscribe { granted ->
                if (granted) {
                    onPermissionsGranted()
                    return@subscribe
                }
                view?.onClose()
            }
        )
    }

    /**
     * Measured from the start of the website range, so it depends on the current phone count. With
     * one phone, position 24 gives (24-22)/2 = 1.
     */
    fun websiteIndex(position: Int): Int {
        val offset = position - getWebsiteRange().from
        return if (offset > 0) offset / 2 else offset
    }

    /**
     * The flag is true only when a background is set.
     */
    override fun onBackgroundClicked() {
        showBackgroundOptions.value = viewState.logo.backgroundUri != null
        clearFocus.value = Unit
    }

    /**
     * Replaces the form with one built from the card and the default language; a null result keeps
     * the current form.
     */
    fun applyCard(card: BusinessCard) {
        val state = createBusinessCard(context, card, defaultLanguage())
        if (state != null) {
            BC_Analytics.log("BC", "onResume: setLocal: ${state.logo.backgroundUri}")
            viewState = state
        }
    }

    /**
     * Emits the site text, whether it can be used, and whether the check ran online. The first
     * site is the card's slug or one built from the user name; text from checkSlug follows, and
     * every value is debounced by 500 ms. startWith subscribes to siteChanges only after that
     * first site is produced, so checkSlug calls made before the card and name are known are not
     * seen.
     */
    fun observeSlugAvailability(): Observable<Triple<String, Boolean, Boolean>> {
        val firstCard = cardSubject.take(1L)
        val firstUserName = userName.take(1L)
        val initialSlug = firstCard.zipWith(firstUserName).map { (card, name) -> card.get()?.slug ?: slugFromName(name) }
        val sites = siteChanges.startWith(initialSlug).debounce(500L, TimeUnit.MILLISECONDS)
        // Evaluates the latest site again whenever the stored card changes, for example after a
        // save.
        val sitesWithCard = Observable.combineLatest(
            sites,
            cardSubject,
            BiFunction<String, Maybe2<BusinessCard>, Pair<String, Maybe2<BusinessCard>>> { site, card -> site to card },
        )
        // switchMap cancels the check for an older site or card when a newer one arrives.
        return sitesWithCard.switchMap { (site, cardOption) ->
            val card = (cardOption as? Some<BusinessCard>)?.value
            if (card != null) {
                // The card's own slug is always usable and needs no network call.
                if (card.slug == extractSiteSlug(site)) {
                    return@switchMap Observable.just(Triple(site, true, true))
                }
            }
            // Otherwise the slug is checked now and again on each connectivity change. A failed
            // check emits nothing for that attempt instead of ending the stream.
            networkState.startWith(Observable.just(NetworkChecker.isOnline(context)))
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .switchMapMaybe { online ->
                    checkIfSlugIsAvailableUseCase.checkSlugAvailability(extractSiteSlug(site)).map { isAvailable -> isAvailable to online }.toMaybe().onErrorComplete()
                }
                .map { (isAvailable, online) -> Triple(site, isAvailable, online) }
        }
    }

    /**
     * Same mapping as websites, using socialNetworkIndex; an out-of-range index is dropped.
     */
    override fun onSocialNetworkChanged(text: String?, socialNetworkType: UrlType, position: Int) {
        val index = socialNetworkIndex(position)
        BC_Analytics.log("BC", "onSocialNetworkChanged: $index from $position:::$text")
        if (index >= 0 && index < viewState.linksDetails.socialNetworks.size) {
            viewState.linksDetails.socialNetworks[index].value = text
        }
        socialNetworkChanges.onNext(Unit)
        notifyChanged()
    }

    // Results are delivered only after the screen animation has ended
    private fun <T : Any> Single<T>.awaitAnimation(): Single<T> {
        // animationEnded is a PublishSubject, so only an onAnimationEnd call made after the save
        // is subscribed releases the result.
        val animationEnd = animationEnded.take(1L).ignoreElements()
        return zipWith(animationEnd.toSingleDefault(Unit)) { result, _ -> result }
    }

    override fun onLogoClicked() {
        showLogoOptions.value = viewState.logo.logoUri != null
        clearFocus.value = Unit
    }

    /**
     * Runs after the first card load. A new card whose intro has not been shown makes the view
     * call onDiscard and skips the permission request.
     */
    fun onCardLoaded() {
        if (screenModeSubject.value == ScreenMode.CREATE && shouldShowIntro()) {
            view?.onDiscard()
            return
        }
        requestPermissions()
    }

    override fun onPublishClicked() {
        publishStatusChecks.onNext(Unit)
    }

    private fun onPermissionsGranted() {}

    companion object {
        private const val KEY_VIEW_STATE = "key-view-state"

        /** buildItems puts 12 rows (images to description, with their spaces and dividers) before the first phone. */
        private const val PHONES_START_POSITION = 12

        private val URL_PATTERN = Pattern.compile(
            "^(https?:\\/\\/)?((([a-z\\d]([a-z\\d-]*[a-z\\d])*)\\.)+[a-z]{2,}|((\\d{1,3}\\.){3}\\d{1,3}))(\\:\\d+)?(\\/[-a-z\\d%_.~+]*)*(\\?[;&a-z\\d%_.~+=-]*)?(\\#[-a-z\\d_]*)?$"
        )

        fun isValidEmail(email: String?): Boolean {
            return !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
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

        /**
         * Trims and lowercases the name, turns each run of characters outside a-z and 0-9 into one
         * dash, and removes dashes at both ends. "Blue Sky 42!" becomes "blue-sky-42"; letters
         * such as "é" fall outside the class and become dashes too.
         */
        private fun slugFromName(name: String) = name.trim().lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

        private fun logPhones(message: String, items: List<ContactField.Phone>) {}

        private fun logSocialNetworks(message: String, items: List<ContactField.SocialNetwork>) {}

        private fun logWebsites(message: String, items: List<ContactField.PersonUrl>) {}
    }
}
