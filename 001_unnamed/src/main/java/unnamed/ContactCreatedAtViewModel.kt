package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R

/** The contact page's created-at card (ContactCreatedAtFragment): the date of the contact's first activity. */
class ContactCreatedAtViewModel(
    private val context: Context,
    contactLinkChanges: ContactLinkChanges,
    contacts: ContactRepository4,
) : BaseViewModel(), TitleProvider {
    override val title = MutableLiveData<String>()

    override fun title(): String = title.value.orEmpty()

    init {
        addToCompositeDisposable(
            contactLinkChanges.changes.switchMapSingle { contacts.getContactByUuid(it.contactUuid) }
                .observeOnMain()
                .subscribeSafely { title.value = context.getString(R.string.created_at, formatTimestamp(it.firstActivityAt)) }
        )
    }
}
