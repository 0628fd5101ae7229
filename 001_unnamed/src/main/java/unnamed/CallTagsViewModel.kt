/*
 * Shows and edits the tags of the contact in a call. Each call-info emission from loadInfoUseCase
 * stores callInfo, sets a heading string and loads the contact's tags. Add and remove run through
 * tagUseCase, then fetch the caller's tags again, hand them to tagChangeListener and mark the
 * changed item in tags. When saving fails, onSaveFailed sets needsReload and opens the contact, so
 * a later clearTags reloads the full list.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class CallTagsViewModel(
	private val tagUseCase: ContactTagsManager,
	private val loadInfoUseCase: EventStreamHolder,
	private val navigation: ContactCallContract,
	private val tagChangeListener: TagDao,
	private val context: Context,
	private val analyticsTracker: EventTracker2
) : BaseViewModel(), TagsEditor {

	/**
	 * Emitted by onTagError only when adding a tag fails with TagLimitReachedException.
	 */
	override val isLimitReachedLiveData = UnitSignal()
	override val tags = MutableLiveData<List<TagItem>>()
	/**
	 * Holds the heading text built in subscribeToCallInfo: the caller-specific tag string when the
	 * call has a name, else the generic tags string.
	 */
	override val errorMessage = MutableLiveData<String>()

	/**
	 * Set by onSaveFailed and cleared by clearTags, which reloads only while it is true.
	 */
	var needsReload = false

	/**
	 * Accessing this before the first emission throws UninitializedPropertyAccessException, so
	 * every tag method relies on subscribeToCallInfo having delivered once.
	 */
	override lateinit var callInfo: CallFullInfo

	init {
		subscribeToCallInfo()
	}

	private fun subscribeToCallInfo() {
		addToCompositeDisposable(
			loadInfoUseCase.observe()
				.subscribeOnDefaultObservable()
				.observeOnMainObservable()
				.onErrorEmptyLogged()
				.subscribeBy {
					callInfo = it
					if (callInfo.hasAnyName()) {
						errorMessage.value = String.format(context.getString(R.string.tag_for_caller), callInfo.getCallTitle())
					} else {
						errorMessage.value = context.getString(R.string.tags)
					}
					// Every new call-info emission reloads the tag list, replacing what tags held
					// before.
					loadAllTags()
				}
		)
	}

	override fun removeTag(tagItem: TagItem) {
		// The removal completes with no value, so toSingle supplies one and flatMap fetches the
		// caller's tags that are left.
		val single = tagUseCase
			.removeTagFromContact(callInfo.contact.uuid, tagItem.toTag())
			.toSingle { true }
			.flatMap { tagUseCase.getCallerTags(callInfo.contact.uuid) }
		addToCompositeDisposable(
			single.subscribeSingleLogged {
				onTagsAssigned(tagItem, it)
			}
		)
	}

	override fun clearTags() {
		// A reload happens only after onSaveFailed; the flag is reset either way.
		if (needsReload) {
			reloadTags()
		}
		needsReload = false
	}

	override fun onSaveFailed() {
		needsReload = true
		navigation.openContact(callInfo.contact.uuid)
	}

	fun loadAllTags() {
		addToCompositeDisposable(
			tagUseCase
				.getContactTagItems(callInfo.contact.uuid)
				.subscribeSingleLogged {
					onTagsLoadedWithAll(it)
				}
		)
	}

	fun reloadTags() {
		addToCompositeDisposable(
			tagUseCase
				.getContactTagItems(callInfo.contact.uuid)
				.subscribeSingleLogged {
					onTagsReloaded(it)
				}
		)
	}

	override fun addTag(tagItem: TagItem) {
		val entity = tagItem.toTag()
		val single = tagUseCase
			.exportContactsWithTag(
				callInfo.contact.uuid,
				entity,
				null,
				ContactActionSource.ActionFrom.AfterCall
			)
			.toSingle { true }
			.flatMap { tagUseCase.getCallerTags(callInfo.contact.uuid) }
		// Errors go to onTagError rather than only being logged, so the limit case can reach the
		// UI.
		addToCompositeDisposable(
			single
				.subscribeOnDefaultSingle()
				.observeOnMainSingle()
				.subscribeBy(
					onError = { onTagError(it) },
					onSuccess = { onTagAdded(tagItem, it) }
				)
		)
	}

	private fun onTagError(throwable: Throwable) {
		when (throwable) {
			is ContactTagsManager.TagLimitReachedException -> {
				isLimitReachedLiveData.emit()
			}
			else -> HttpTelemetry.ErrorLogger.logError("Error", "Error", throwable)
		}
	}

	private fun onTagAdded(oldTag: TagItem, response: List<CollabTag>) {
		tagChangeListener.saveTags(response)
		// If tags has no value yet, it stays null and no item is marked.
		tags.value =
			tags.value?.replaceElement(oldTag, oldTag.copy(type = Action.Retry))

		analyticsTracker.trackEventParams("Add_label", mapOf("screen" to "after_call"))
		// The value sent is the number of caller tags returned after the add, for example "3".
		analyticsTracker.trackEventValue("AFTER_CALL_ADD_TAG", response.size.toString())
	}

	private fun onTagsAssigned(oldTag: TagItem, response: List<CollabTag>) {
		tagChangeListener.saveTags(response)
		tags.value =
			tags.value?.replaceElement(oldTag, oldTag.copy(type = Action.Confirm))
	}

	private fun onTagsReloaded(it: List<TagItem>) {
		tags.value = it
	}

	private fun onTagsLoadedWithAll(it: List<TagItem>) {
		// Six tags become the first four plus the all-tags item (five items); two tags become
		// those two plus that item.
		tags.value = it.take(4) + TagItem(context.getString(R.string.all_tags), type = Action.Dismiss)
	}
}
