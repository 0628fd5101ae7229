/*
 * Drives a tag board screen where contacts sit in columns by tag and can be dragged,
 * multi-selected, messaged, shared, archived, exported to CSV or given files. Most actions call a
 * use case that returns an Rx Completable or Single, keep the subscription in the composite
 * disposable, and on success call showBoardItem so the shared BoardPresenter reloads the board,
 * often followed by a "done" toast. Results reach the UI through the LiveData fields or through
 * the nullable view, whose calls are skipped while it is null. Reloads are also triggered from
 * init by sync state, archive status and assigned-filter changes. During a column drag,
 * syncProgressSubject stays true from moveColumn until onSwipeRefresh, and it is handed to
 * waitColumnStopDragging for the sync-triggered reloads.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.billing.ui.SubscriptionGate
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import ai.sync.fullreport.purchases.IBillingManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.rxjava3.EmptyResultSetException
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * archiveStatusChangedObserver and syncManager are plain constructor parameters, not properties,
 * so they are reachable only while init builds its subscriptions.
 */
class TagBoardViewModel(
  private val context: Context,
  private val tagsUseCase: TagRepository,
  private val tagBoardUseCase: TaskTagRepository,
  private val analyticsTracker: EventTracker2,
  private val userSettingsRepository: CardsHost,
  private val phoneNumberHelper: PhoneNumberHelper,
  private val userSettings: UserSessionStorage,
  private val appSettingsRepository: SettingsRepository,
  private val updateSettingsUseCase: UpdateSettingsUseCase,
  private val smsDelegate: MultiChannelSender,
  private val moveContactToBoardColumnUseCase: MoveContactsController,
  private val contactInfoUseCase: ContactRepository4,
  private val archiveContactUseCase: ContactDeletionCoordinator,
  private val meetingsDelegate: ContactMeetingCreatedDelegate,
  private val billingManager: IBillingManager,
  private val tagBoardLoader: TagBoardPager,
  private val assignContactUseCase: AssignContactUseCase,
  private val getEmailsUseCase: TagContactFilter,
  private val syncUseCase: SyncUseCase,
  private val exportAllToCSVUseCase: BoardExportIntentUseCase,
  private val autoSaveUseCase: AutoSaveTagPresenter,
  archiveStatusChangedObserver: ArchiveStatusObserver,
  syncManager: SyncManager,
  private val filterByAssignedDelegate: WorkspaceMembersPresenter,
  private val workspaceStateManager: PermissionsStore,
  private val workspaceManager: WorkspacePrefs,
  private val filePickerViewModelDelegate: FileUploadPresenter,
  private val boardListener: DraggingState,
  private val syncProgress: SyncStatusManager,
) : BaseViewModel(),
  TagBoardView,
  SearchContract,
  FlagSource,
  FileUploader2 {

  // A single presenter instance, created on first access. showBoardItem, updateProgress,
  // runningTask and onCleared all go through it, and onCleared's execute() creates it if nothing
  // touched it before.
  val boardPresenterLazy: BoardView2 by lazy {
    BoardPresenter(
      this,
      userSettings,
      tagBoardLoader,
      filterByAssignedDelegate
    )
  }

  /********************/
  /** LIVE DATA */
  /*******************/
  override val reloadSignal = MutableLiveData<Unit>()
  override val activeState = MutableLiveData<Boolean>()
  // Its item supplies the second group of columns in getAllColumnItems, and hasBoardData reports
  // whether it is set.
  override val boardLiveData = WrappedLiveData<TagBoardView.TagBoardColumns>()
  override val actionsLiveData = SingleLiveEvent<TagBoardActions>()
  // Its value is merged last in getAllColumnItems, so a page column is used only when no earlier
  // column has the same title.
  override val columnPages = MutableLiveData<TagBoardView.TagBoardColumnPage>()
  override val contactDetailState = MutableLiveData<ContactAction.ContactNavigation>()
  override val toolbarState = MutableLiveData<ContactsViewState>()
  // Posted only by the confirmed duplicate-contact branch of onItemMoved, after the local lists
  // have already been edited.
  override val moveEvents = MutableLiveData<TagBoardView.Move>()
  // showTaggedDialog posts the `columns` list object itself here, not a copy.
  override val columnsData = MutableLiveData<List<CollabTagBoardColumn2>>()
  override val loadingLiveData = MutableLiveData<Boolean>()
  override val selectedContactUuid = MutableLiveData<String>()
  override val addFileLiveData = SingleLiveEvent<String>()

  override val runningTask: Task4
    get() = boardPresenterLazy

  // Positions in this list are what getUuidAt, onItemDismissed and onColumnMoved index. These
  // positions can differ from those in the merged list that onItemMoved uses.
  var columns: MutableList<CollabTagBoardColumn2> = mutableListOf()

  // The new value, including null, goes to smsDelegate.setTemplate before it is stored.
  override var view: ContactActionsView2? = null
    set(value) {
      smsDelegate.setTemplate(value)
      field = value
    }

  // Written only through setPermissions. showTaggedDialog passes it to the auto-save use case and
  // may pass null.
  var permissionRequester: RxPermissions? = null
    private set

  // Toggled only by onSelectionChanged and reported by hasPendingChanges.
  private var inSelectionMode: Boolean = false
  // Set by BoardPresenter: the last column page is loaded, so the add-column column may show.
  var isLastPageLoaded: Boolean = false
  // Gates only the sync and archive reload in init. Triggers that arrive while paused are dropped,
  // and onResume reloads the board itself instead.
  private var isResumed: Boolean = false
  // Starts false. moveColumn sets it to true and onSwipeRefresh sets it back to false, bracketing
  // a column drag.
  private val syncProgressSubject: BehaviorRelay2<Boolean> = BehaviorRelay2.createDefault(false)

  init {
    // Each syncing flag from the progress stream is written directly into loadingLiveData.
    addToCompositeDisposable(
      syncProgress.syncingStream
        .subscribeObservableLogged(loadingLiveData::setValue)
    )

    // A sync reaching ACTUAL and any archive status change both become Unit triggers. The 200 ms
    // debounce turns a burst into one reload: two triggers 150 ms apart give a single reload 200
    // ms after the second. switchMapSingle drops a wait that is still pending when a newer trigger
    // arrives.
    val observable = syncManager.status.filter { it == SyncState.ACTUAL }.map { Unit }
      .mergeWith(archiveStatusChangedObserver.observeStates().map { Unit })
      .debounce(200L, TimeUnit.MILLISECONDS)
      .switchMapSingle { waitColumnStopDragging(syncProgressSubject, "TAG_BOARD") }
    addToCompositeDisposable(
      observable.subscribeObservableLogged {
        if (isResumed) showBoardItem()
      }
    )

    // Filter changes reload even while paused, unlike the trigger above.
    disposeOnCleared(
      filterByAssignedDelegate.observeDebouncedChanges()
        .subscribeObservableLogged { showBoardItem() }
    )

    // Binding the filter to the TAG_BOARD scope returns a disposable that lives until the
    // ViewModel is cleared.
    disposeOnCleared(filterByAssignedDelegate.bindFilter(ProposalFilter.TAG_BOARD))
  }

  // Only signals observers through reloadSignal and does not call showBoardItem itself.
  override fun refresh() {
    reloadSignal.value = Unit
  }

  override fun onResume() {
    isResumed = true
    showBoardItem()
  }

  override fun onPause() {
    isResumed = false
  }

  override fun onCleared() {
    super.onCleared()
    smsDelegate.reset()
    boardPresenterLazy.execute()
    autoSaveUseCase.dispose()
    filePickerViewModelDelegate.dispose()
  }

  // Throws IndexOutOfBoundsException for a position outside `columns`.
  private fun getUuidAt(position: Int): String = columns[position].uuid

  // Searches every merged column in order and returns the first card with that uuid, or null when
  // none matches.
  private fun findContactByUuid(contactUuid: String): ContactItem3? =
    getAllColumnItems().flatMap { it.contacts }.find { it.contactUuid == contactUuid }

  // Sources are taken in the order `columns`, board data, then column pages, and distinctBy keeps
  // the first column for each title. Example: `columns` holds Lead, and the board holds Lead and
  // Won, so the result is [Lead from `columns`, Won]. Columns that share a title but have
  // different uuids collapse into one.
  fun getAllColumnItems(): List<CollabTagBoardColumn2> = (
          columns.asSequence() +
                  boardLiveData.item?.data.orEmpty() +
                  columnPages.value?.data.orEmpty()
          )
    .distinctBy { it.title }
    .toList()

  override fun hasPendingChanges(): Boolean = inSelectionMode

  override fun onContactShared(sharedContact: ShareContact) {
    smsDelegate.sendBusinessCardDelegate.shareContactWithCancel(sharedContact)
  }

  override fun onContactsShared(sharedContacts: List<ShareContact>) {
    smsDelegate.sendBusinessCardDelegate.sendBusinessCardSms(sharedContacts)
  }

  // If the preference is off, the view asks first, and its confirmed path is hideContact. If it is
  // on, the contact is synced straight away with the flag true, then the board reloads and the
  // toast shows.
  override fun removeContact(contactUuid: String) {
    if (!appSettingsRepository.isDoNotShowPersonalContactConfirmation()) {
      view?.removeContact(contactUuid)
    } else {
      addToCompositeDisposable(
        contactInfoUseCase
          .syncContactByUuid(contactUuid, true)
          .subscribeCompletableComplete {
            showBoardItem()
            context.showToastResource(R.string.done)
          }
      )
    }
  }

  override fun addContactToColumn(id: String) {
    // An id not found in `columns` does nothing.
    columns.find { it.uuid == id }?.let { column -> view?.showTag(column) }
  }

  // The board reloads and the toast shows only after the move completes. An error skips both.
  override fun moveContactsAndAssign(contactUuids: List<String>, toColumnId: String, assignTo: TeamMember) {
    addToCompositeDisposable(
      moveContactToBoardColumnUseCase
        .moveContacts(contactUuids, toColumnId, assignTo)
        .subscribeCompletableComplete {
          showBoardItem()
          context.showToastResource(R.string.done)
        }
    )
  }

  override fun openContact(contact: ContactItem3) {
    contactDetailState.value = ContactAction.ContactNavigation(contact, ContactAction.Mode.default())
  }

  // Only opens the contact's workspace screen; no data changes here.
  override fun removeFromWorkspace(contactUuid: String, contactWorkspaceId: String?) {
    view?.openContactWorkspace(contactUuid, contactWorkspaceId)
  }

  override fun clearSelection() {
    filterByAssignedDelegate.clearSelection()
  }

  fun showBoardItem(boardItemToShow: TagBoardView.BoardItemToShow? = null) {
    boardPresenterLazy.showBoardItem(boardItemToShow)
  }

  override fun observeState(): Observable<FilterMode> =
      filterByAssignedDelegate.observeState()

  fun onSelectionChanged(selected: Boolean) {
    inSelectionMode = selected
  }

  override fun observeSelectedIds(): Observable<HashSet<String>> = filterByAssignedDelegate.observeSelectedIds()

  override fun getAllKeys(): HashSet<String> = filterByAssignedDelegate.getAllKeys()

  override fun setSelectedContact(contact: ContactItem3) {
    selectedContactUuid.value = contact.contactUuid
  }

  // Only the non-blank contact ids of the selection and isMove reach the use case. The resulting
  // toolbar state goes to toolbarState.
  override fun onItemsMoved(
    column: SelectableColumn,
    selectedItems: List<SelectableItem3>,
    isMove: Boolean,
    isRemoveColumn: Boolean
  ) {
    addToCompositeDisposable(
      moveContactToBoardColumnUseCase.getMoveToStateByUuids(selectedItems.collectNonBlankContactIds(), isMove)
        .subscribeSingleLogged { state: ContactsViewState -> toolbarState.value = state }
    )
  }

  // Returns the same flag as canEditTags.
  override fun isSelectionMode(): Boolean = workspaceStateManager.canEditTags

  override fun canEditTags(): Boolean = workspaceStateManager.canEditTags

  override fun hasBoardData(): Boolean = boardLiveData.item != null

  // Asks the view for a delete confirmation, and only after that removes the selected items from
  // the list.
  override fun onItemsAdded(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
    view?.confirmDelete {
      removeSelectedFromList(column, selectedItems)
    }
  }

  private fun removeSelectedFromList(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
    // The event is tracked for every column type, before the type check.
    analyticsTracker.trackEvent("MULTIPLE_SELECTION_REMOVE_FROM_LIST")
    when (column.columnType) {
      // onArchiveContacts asks view.confirmDelete again before archiving anything.
      ColumnType.TAG_BOARD_CONTACT -> onArchiveContacts(selectedItems.collectNonBlankContactIds())
      else -> Unit
    }
  }

  override fun observeEnabled(): Observable<Boolean> = workspaceStateManager.canEditTagsObservable

  // An empty selection does nothing. With the preference on, the contacts are hidden directly.
  // Otherwise the view asks, and its confirmed path is archiveContacts.
  override fun onItemsSelected(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
    val uuids = selectedItems.collectNonBlankContactIds()
    if (uuids.isNotEmpty()) {
      if (appSettingsRepository.isDoNotShowPersonalContactConfirmation()) {
        analyticsTracker.trackEvent("DONT_SHOW_IN_APP")
        addToCompositeDisposable(
          contactInfoUseCase.setNotShowForContacts(uuids, true)
            .subscribeCompletableComplete {
              showBoardItem()
              context.showToastResource(R.string.done)
            }
        )
      } else {
        view?.removeContacts(uuids)
      }
    }
  }

  override fun onItemsCopied(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
    when (column.columnType) {
      ColumnType.TAG_BOARD_CONTACT -> {
        // Emails carried by the selected items win. Only when there are none does the use case
        // look up emails for the selected contacts under this column's tag.
        val emails = selectedItems.collectNonBlankEmails()
        if (emails.isNotEmpty()) {
          sendEmailToContacts(emails)
          return
        }
        val uuids = selectedItems.collectNonBlankContactIds()
        addToCompositeDisposable(
          getEmailsUseCase.filterContactsByTag(column.getTagForColumn(), uuids)
            .subscribeSingleLogged { contactEmails: List<String> ->
              if (contactEmails.isNotEmpty()) {
                sendEmailToContacts(contactEmails)
              } else {
                context.showToastResource(R.string.multiple_selections_no_emails)
              }
            }
        )
      }
      else -> Unit
    }
  }

  private fun sendEmailToContacts(emails: List<String>) {
    analyticsTracker.trackEvent("MULTIPLE_SELECTION_SEND_EMAIL")
    // The non-null assertion throws when no profile is stored.
    val from = userSettings.profile!!.email
    view?.composeEmail(from, emails)
  }

  override fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String) {
    // The number is formatted before dialing. The two ids are not passed on.
    view?.dialPhone(phoneNumberHelper.formatNumber(phoneNumber))
  }

  override fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit) {
    view?.confirmAction(onConfirmed)
  }

  override fun archiveContacts(uuids: List<String>, doNotShowThisAgain: Boolean) {
    // The preference is stored before hiding, so later removals skip the confirmation when it is
    // true.
    appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowThisAgain)
    addToCompositeDisposable(
      contactInfoUseCase.setNotShowForContacts(uuids, true)
        .subscribeCompletableComplete {
          showBoardItem()
          context.showToastResource(R.string.done)
        }
    )
  }

  override fun hideContact(contactUuid: String, doNotShowThisAgain: Boolean) {
    appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowThisAgain)
    addToCompositeDisposable(
      contactInfoUseCase.syncContactByUuid(contactUuid, true)
        .subscribeCompletableComplete {
          showBoardItem()
          context.showToastResource(R.string.done)
        }
    )
  }

  // Each requested uuid is archived after one confirmation.
  override fun onArchiveContacts(contactUuids: List<String>, removeColumnId: String?) {
    // The undo count is the number of requested uuids. The returned handles are passed back
    // unchanged to restoreContacts.
    view?.confirmDelete {
      addToCompositeDisposable(
        archiveContactUseCase.archiveContacts(contactUuids)
          .subscribeSingleLogged { handles ->
            view?.showUndo(contactUuids.size) { restoreContacts(contactUuids, handles) }
          }
      )
    }
  }

  // An already archived contact gets only the "done" toast, with no confirmation and no undo.
  override fun archiveContact(contactUuid: String) {
    addToCompositeDisposable(
      archiveContactUseCase.isArchivedContact(contactUuid)
        .subscribeSingleLogged { archived: Boolean ->
          if (!archived) {
            view?.confirmDelete {
              addToCompositeDisposable(
                archiveContactUseCase.archiveContact(contactUuid)
                  .subscribeSingleLogged { handle: ArchiveContactUseCase.UndoHandle ->
                    view?.showUndo(1) { restoreContact(contactUuid, handle) }
                  }
              )
            }
          } else {
            context.showToastResource(R.string.done)
          }
        }
    )
  }

  // Undoes one archive with the handle that archiveContact received.
  fun restoreContact(contactUuid: String, handle: ArchiveContactUseCase.UndoHandle) {
    addToCompositeDisposable(archiveContactUseCase.restoreContact(contactUuid, handle).subscribeIoAndObserveMain())
  }

  fun restoreContacts(contactUuids: List<String>, handles: List<ArchiveContactUseCase.UndoHandle>) {
    addToCompositeDisposable(archiveContactUseCase.restoreContacts(contactUuids, handles).subscribeIoAndObserveMain())
  }

  // Reads the account from userSettingsRepository, but writes it through updateSettingsUseCase.
  override var systemContactsAccount: SystemContactsAccount?
    get() = userSettingsRepository.getAccount()
    set(value) {
      updateSettingsUseCase.updateAccount(value)
    }

  // The delegate receives the value before it is stored for showTaggedDialog.
  override fun setPermissions(value: RxPermissions?) {
    smsDelegate.setSchedule(value)
    permissionRequester = value
  }

  override fun uploadSuccessEvents(): LiveData<Unit> = filePickerViewModelDelegate.successEvent

  override fun uploadErrorEvents(): LiveData<Unit> = filePickerViewModelDelegate.errorEvent

  override fun uploadProgress(): LiveData<UploadItemsStatus> = filePickerViewModelDelegate.uploadStatus

  override fun uploadFiles(filesPicked: List<MediaItem2>, contactUuid: String) {
    filePickerViewModelDelegate.uploadFiles(filesPicked, contactUuid)
  }

  override fun uploadFile(filePicked: MediaItem2, contactUuid: String) {
    filePickerViewModelDelegate.uploadFile(filePicked, contactUuid)
  }

  override fun onMembersEmails(membersEmails: List<String>?) {
    filterByAssignedDelegate.onMembersEmails(membersEmails)
  }

  override fun isFilterApplied(): Boolean = filterByAssignedDelegate.getState() == FilterMode.FILTER

  override fun onAddColumnClick() {
    view?.openEditTagScreen()
  }

  override fun onEmptyBoardClick() {
    view?.openEditTagScreen()
  }

  override fun openContactDetails(contactUuid: String, contactWorkspaceId: String?) {
    view?.openContactProfile(contactUuid, contactWorkspaceId)
  }

  override fun openContactTasks(contactUuid: String, contactWorkspaceId: String?) {
    view?.openContactWorkspace(contactUuid, contactWorkspaceId)
  }

  override fun openContactNotes(contactUuid: String, contactWorkspaceId: String?) {
    // A null workspace id is sent as an empty string.
    view?.messageContact(contactUuid, contactWorkspaceId.orEmpty())
  }

  override fun openContactActions(contactUuid: String) {
    // An uuid that is not on the board returns silently.
    val contact = findContactByUuid(contactUuid) ?: return
    view?.openContactPhone(contact.contactUuid, contact.contactWorkspaceId, contact.normalizedPhone)
  }

  override fun onCallInfoClick(contactUuid: String, contactWorkspaceId: String?) {
    findContactByUuid(contactUuid)?.let { openCallInfo(it) }
  }

  // Only a missing row (EmptyResultSetException) opens the contact as the board shows it. Any other
  // failure shows nothing.
  fun openCallInfo(contact: ContactItem3) {
    addToCompositeDisposable(
      contactInfoUseCase.getContactByUuid(contact.contactUuid)
        .subscribeOnDefaultSingle()
        .observeOnMainSingle()
        .subscribeBy(
          onSuccess = { stored -> view?.showContact(stored.uuid, stored.workspaceId) },
          onError = { error ->
            // no contact stored for this row yet
            if (error is EmptyResultSetException) view?.showContact(contact.contactUuid, contact.contactWorkspaceId)
          }
        )
    )
  }

  // fromColumnId is not passed to the use case. Only the target column decides the move.
  override fun moveContact(
    contactUuid: String,
    contactWorkspaceId: String,
    fromColumnId: String,
    toColumnId: String
  ) {
    addToCompositeDisposable(
      moveContactToBoardColumnUseCase.moveContact(contactUuid, contactWorkspaceId, toColumnId)
        .subscribeSingleLogged { _: String ->
          showBoardItem()
          context.showToastResource(R.string.done)
        }
    )
  }

  fun onRemoveTag(contact: ContactItem3, tag: Tag) {
    // The tag is removed only after the view confirms, using the contact's display name.
    view?.confirmContactRemoval(contact.displayName) { removeTag(contact.contactUuid, tag) }
  }

  // The board reloads on both error and completion, so it is redrawn from stored data either way.
  // The error is also logged.
  private fun removeTag(contactUuid: String, tag: Tag) {
    addToCompositeDisposable(
      tagsUseCase.removeTagFromContact(contactUuid, tag)
        .subscribeOnIo()
        .observeOnMain()
        .subscribeBy(
          onError = {
            showBoardItem()
            AppLogger.logError("removeTag", throwable = it)
          },
          onComplete = { showBoardItem() }
        )
    )
  }

  // `column` indexes `columns`, not the merged list used by onItemMoved. Items that are not a
  // ContactItem3 are ignored.
  override fun onItemDismissed(item: Any, column: Int, row: Int) {
    // A position outside `columns` throws.
    val boardItem = item as? ContactItem3
    if (boardItem != null) {
      removeTag(boardItem.contactUuid, columns[column])
    }
  }

  // move positions index the merged list from getAllColumnItems, and a source outside it returns
  // at once. Duplicates are confirmed and applied only locally, with no use-case call. Example:
  // source [A,B,C] moving row 0 to row 2 gives [B,C] after removeAt, then [B,C,A].
  override fun onItemMoved(move: TagBoardView.Move, limitsRouter: SubscriptionGate) {
    val allColumns = getAllColumnItems()
    val contact = allColumns.getOrNull(move.fromColumn)?.contacts?.getOrNull(move.fromRow) ?: return
    val applyMove = {
      (allColumns[move.fromColumn].contacts as MutableList).removeAt(move.fromRow)
      (allColumns[move.toColumn].contacts as MutableList).add(move.toRow, contact)
      moveEvents.value = move
    }
    // the same contact may be listed more than once in the source column
    val sameContactCount = allColumns[move.fromColumn].contacts.count { it.contactUuid == contact.contactUuid }
    if (sameContactCount > 1) {
      view?.confirmAction(applyMove)
    } else {
      // The source column and the row below the card are captured before any write. The
      // unchanged-position skip applies only to this branch.
      val itemToShow = TagBoardView.BoardItemToShow(contact.contactUuid, allColumns[move.fromColumn])
      val nextContact = allColumns[move.fromColumn].contacts.getOrNull(move.fromRow + 1)
      if (move.toColumn == move.fromColumn && move.toRow == move.fromRow) {
        AppLogger.debug("TagBoard", "onItemMoved: skip")
        return
      }
      addToCompositeDisposable(
        (if (move.toColumn == move.fromColumn) {
          tagsUseCase.moveTagToContact(
            contact.contactUuid,
            allColumns[move.toColumn],
            nextContact?.contactUuid
          )
        } else {
          tagsUseCase.replaceContactTag(
            contact.contactUuid,
            allColumns[move.fromColumn],
            allColumns[move.toColumn],
            nextContact?.contactUuid
          )
        }).subscribeCompletableComplete { showBoardItem(itemToShow) }
      )
    }
  }

  // The sort type is stored first, and the board reloads only after that completes.
  override fun sortColumn(columnId: String, sortType: SortType) {
    addToCompositeDisposable(
      tagsUseCase.updateTagSortType(columnId, sortType)
        .subscribeCompletableComplete { showBoardItem() }
    )
  }

  // The intent is built on the default scheduler and handled on main. On failure the error is
  // logged, reported and shown as a toast, and no intent is started.
  override fun exportToCsv() {
    addToCompositeDisposable(
      exportAllToCSVUseCase.createExportIntent()
        .subscribeOnDefaultSingle()
        .observeOnMainSingle()
        .subscribeBy(
          onError = {
            AppLogger.error("Error", "Couldn't save csv file", it)
            CrashReporter.recordException(it)
            context.showToastResource(R.string.export_error)
          },
          onSuccess = { intent: Intent ->
            AppLogger.debug("CSV", "Opening share dialog")
            analyticsTracker.trackEvent("EXPORT_CSV", null, mapOf("screen" to "TAGS_BOARD_COLUMN"))
            view?.startIntent(intent)
          }
        )
    )
  }

  // After the view confirms, the column's tag is removed from every selected contact in parallel.
  // Completable.merge fails on the first error, and the board reloads on either outcome. An empty
  // selection only tracks the event.
  override fun onItemsRemoved(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
    when (column.columnType) {
      ColumnType.TAG_BOARD_CONTACT -> view?.confirmColumnRemoval(column.columnName) {
        analyticsTracker.trackEvent("MULTIPLE_SELECTION_REMOVE_FROM_LIST")
        val contactUuids = selectedItems.collectNonBlankContactIds()
        if (contactUuids.isNotEmpty()) {
          val tag = column.getTagForColumn()
          addToCompositeDisposable(
            Completable.merge(contactUuids.map { tagsUseCase.removeTagFromContact(it, tag) })
              .subscribeOnIo()
              .observeOnMain()
              .subscribeBy(
                onError = {
                  showBoardItem()
                  AppLogger.logError("onDeleteSelectedBoardContacts", throwable = it)
                },
                onComplete = { showBoardItem() }
              )
          )
        }
      }
      else -> Unit
    }
  }

  // Builds the tag from the column's uuid and name. The use cases above get this value instead of
  // the board's own column object.
  fun SelectableColumn.getTagForColumn(): Tag {
    val columnId = columnUuid
    val columnTitle = columnName
    return SelectableTag(columnId, columnTitle, "")
  }

  override fun onSendSms(contactUuid: String, phoneNumber: String, contactName: String, subscriptionId: Int?) {
    smsDelegate.sendSmsDelegate.sendSmsToNumber(contactUuid, phoneNumber, contactName, subscriptionId)
  }

  override fun onPhoneClick(contactUuid: String?, phoneNumber: String) {
    // Dials the number as given, without the formatting that dialPhoneNumber applies.
    view?.dialPhone(phoneNumber)
  }

  override fun onItemsSendSms(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
    when (column.columnType) {
      // Only contact columns send. Other column types are ignored.
      ColumnType.TAG_BOARD_CONTACT -> smsDelegate.sendSmsDelegate.sendToSelectedItems(selectedItems)
      else -> Unit
    }
  }

  override fun onItemsShared(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
    // Shares for any column type.
    smsDelegate.sendBusinessCardDelegate.shareSelectedItems(selectedItems)
  }

  override fun shareContact(contact: ContactItem3) {
    smsDelegate.sendBusinessCardDelegate.shareContactFromSource(contact)
  }

  override fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType) {
    smsDelegate.sendMessage(receivers, message, type)
  }

  // Positions are resolved to uuids before the call, and `columns` is reordered only after the
  // swap completes. A position outside `columns` throws. Example: [A,B,C] moved 0→2 gives [B,C]
  // after removeAt, then [B,C,A]. The drag ends (onSwipeRefresh) whether or not the swap succeeds.
  override fun onColumnMoved(oldPosition: Int, newPosition: Int) {
    addToCompositeDisposable(
      tagBoardUseCase.swapColumns(getUuidAt(oldPosition), getUuidAt(newPosition), false)
        .doFinally { onSwipeRefresh(oldPosition, newPosition) }
        .subscribeCompletableComplete {
          val column = columns.removeAt(oldPosition)
          columns.add(newPosition, column)
        }
    )
  }

  override fun assignContacts(contactUuids: List<String>, assignTo: TeamMember) {
    // Kept with disposeOnCleared, and only assignTo.email is passed on.
    disposeOnCleared(
      assignContactUseCase.assignContactList(contactUuids, assignTo.email)
        .syncBefore(syncUseCase, true)
        .subscribeCompletableComplete { showBoardItem() }
    )
  }

  override fun updateProgress(current: Int, total: Int) {
    boardPresenterLazy.showProgress(current, total)
  }

  // The delegate receives the contact uuid before the meeting screen opens.
  override fun createMeeting(contact: ContactItem3) {
    analyticsTracker.trackEvent("CREATE_MEETING_ACTIONS_DRAWER")
    meetingsDelegate.withContactUuid(contact.contactUuid)
    view?.showMeetingInfo(ContactInfoMapper.toMeetingContact(contact))
  }

  // Ends a column drag: the workspace sync is started, but the drag relays are cleared at once,
  // without waiting for it to finish. The sync result is ignored.
  override fun onSwipeRefresh(fromPosition: Int, toPosition: Int) {
    val single = workspaceManager.activeWorkspaceIdSingle().doOnSuccess { workspaceId: String ->
      syncUseCase.syncAllData(workspaceId)
    }
    // The empty lambda only keeps the subscription alive so the sync starts.
    addToCompositeDisposable(single.subscribeSingleLogged { _: String -> })
    // The relay is cleared first, then the dragging flag, both on the calling thread.
    syncProgressSubject.accept(false)
    boardListener.setDragging(false)
  }

  // Each step of a column drag: sync-triggered reloads wait until the drag ends (onSwipeRefresh).
  override fun moveColumn(oldPosition: Int, newPosition: Int) {
    syncProgressSubject.accept(true)
    boardListener.setDragging(true)
  }

  override fun loadBoard() {
    showBoardItem()
  }

  // Messages the number over WhatsApp.
  override fun sendMessage(contactUuid: String?, phoneNumber: String) {
    // Passes phoneNumber unchanged to view.copyPhone. contactUuid is not used.
    view?.copyPhone(phoneNumber)
  }

  override fun addFile(contact: ContactItem3) {
    // Emits the contact uuid once through the single-shot event.
    addFileLiveData.value = contact.contactUuid
  }

  override fun editContact(contactUuid: String, contactWorkspaceId: String?) {
    view?.showContact(contactUuid, contactWorkspaceId)
  }

  override fun editContactTags(contactUuid: String, contactWorkspaceId: String?) {
    view?.openEditTagScreen(contactUuid, contactWorkspaceId)
  }

  override fun addPriceProposal(contactUuid: String, contactWorkspaceId: String?) {
    view?.createPriceProposal(contactUuid, contactWorkspaceId)
  }

  override fun unassignContact(contactUuid: String, contactWorkspaceId: String) {
    // Only opens the contact's workspace screen.
    view?.openContactWorkspace(contactUuid, contactWorkspaceId)
  }

  override fun setActive(active: Boolean) {
    activeState.value = active
  }

  override fun showTaggedDialog(tag: Tag, autoSave: Boolean) {
    LogUtils.debug(LogCategory.BOARD_TAG, { "showTaggedDialog $tag autoSave $autoSave" })
    // Runs on completion and asserts the main thread. It replaces the column whose uuid matches
    // the tag with a copy carrying the new autoSave flag, then republishes `columns`. A tag with
    // no matching column changes nothing.
    val onSaved = {
      assertMainThread()
      val column = columns.find { it.uuid == tag.uuid }
      if (column != null) {
        val index = columns.indexOf(column)
        if (index >= 0) {
          columns[index] = column.copy(autoSave = autoSave)
          columnsData.value = columns
        }
      }
    }
    // permissionRequester and view may be null when passed on.
    autoSaveUseCase.setAutoSave(permissionRequester, view, tag, autoSave, onSaved)
  }

  companion object
}
