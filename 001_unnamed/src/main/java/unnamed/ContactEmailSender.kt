/*
 * Turns a multi-selection in a column into a list of email addresses and passes it, along with the
 * signed-in profile's email, to an EmailCallback. The column type decides how addresses are found:
 * directly from the selected items, or by looking up contacts through an RxJava Single. Each
 * lookup subscription is kept in one CompositeDisposable, which dispose() clears, so dispose()
 * should be called when the owner goes away. Whenever no address is found, a toast is shown and
 * the callback is not called.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ContactEmailSender(
    private val context: Context,
    private val contactInfoUseCase: ContactRepository4,
    private val localContactRepository: ContactsRepository,
    private val userSettings: UserSessionStorage,
    private val analyticsTracker: EventTracker2
) {
    /**
     * Holds every pending lookup; once disposed, any disposable added later is disposed right away
     * by RxJava.
     */
    private val disposables = CompositeDisposable()
    fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }
    fun dispose() = disposables.dispose()

    fun handleSelection(
        column: SelectableColumn,
        selectedItems: List<SelectableItem3>,
        callback: EmailCallback
    ) {
        with(column.columnType) {
            // Applying let makes the when an expression, so the compiler requires a branch for
            // every ColumnType.
            when (this) {
                ColumnType.RECENT -> {
                    // Message items carry their addresses directly, while call items only give
                    // contact ids that must be looked up.
                    val messageEmails = selectedItems.filter { it.itemType == ItemType.RECENT_MESSAGE }.collectNonBlankEmails()

                    val calledNumbers =
                        selectedItems.filter { it.itemType == ItemType.RECENT_CALL }.collectNonBlankContactIds()

                    // Each looked-up contact is resolved again through findContactRepo, and only
                    // its first email address is kept; null or blank addresses are dropped and
                    // duplicates removed.
                    val emailsSingle = localContactRepository.getContactsByUuidsDeleted(calledNumbers)
                        .map { contacts ->
                            contacts.map { contact ->
                                contact.findContactRepo(localContactRepository)
                            }.map {
                                it?.emails?.firstOrNull()?.address
                            }.filterNotNull().filter {
                                it.isNotBlank()
                            }.distinct()
                        }
                        .onErrorReturn { emptyList() }

                    val disposable =
                        emailsSingle
                            .subscribeOnDefaultSingle()
                            .observeOnMainSingle()
                            .subscribe(
                                EmailsConsumer(
                                    messageEmails,
                                    this@ContactEmailSender,
                                    callback
                                )
                            )

                    addDisposable(disposable)
                }
                ColumnType.BOARD_CONTACT -> {
                    val boardEmails = selectedItems.collectNonBlankEmails()

                    // Addresses on the items take precedence: if any selected item has one,
                    // contacts without an address are not looked up, so two items where only one
                    // has an email send just that one.
                    if (boardEmails.isNotEmpty()) {
                        sendEmails(boardEmails, callback)
                    } else {
                        val emailUuids = selectedItems.collectNonBlankContactIds()

                        val emailsSingle = contactInfoUseCase.getContactsByUuids(emailUuids)
                            .map(EmailExtractor)
                            .onErrorReturn { emptyList() }

                        val disposable = emailsSingle
                            .subscribeOnDefaultSingle()
                            .observeOnMainSingle()
                            .subscribe(object : Consumer<List<String>> {
                                override fun accept(contactEmails: List<String>) {
                                    if (contactEmails.isNotEmpty()) {
                                        sendEmails(contactEmails, callback)
                                    } else {
                                        context.toast(R.string.multiple_selections_no_emails)
                                    }
                                }
                            })

                        addDisposable(disposable)
                    }
                }
                // Proposal items are never looked up; only addresses already on the items count.
                ColumnType.PROPOSAL -> {
                    val emails = selectedItems.collectNonBlankEmails()

                    if (emails.isNotEmpty()) {
                        sendEmails(emails, callback)
                    } else {
                        context.toast(R.string.multiple_selections_no_emails)
                    }
                }
                // This column type sends nothing and only reports.
                ColumnType.TAG_BOARD_CONTACT -> ErrorReporter.report()
            }.let { Unit }
        }
    }

    /**
     * The event is tracked before the callback runs; a missing profile throws here, and a null
     * profile email is passed on as an empty string.
     */
    private fun sendEmails(emails: List<String>, callback: EmailCallback) {
        analyticsTracker.trackEvent("MULTIPLE_SELECTION_SEND_EMAIL")

        val email = userSettings.profile!!.email
        callback.onEmailsReceived(email.orEmpty(), emails)
    }

    /**
     * Merges the looked-up addresses with the addresses already known from message items, so one
     * callback gets both sources.
     */
    private class EmailsConsumer(
        private val emails: List<String>,
        private val sender: ContactEmailSender,
        private val callback: EmailCallback
    ) : Consumer<List<String>> {

        fun onEmailsReceived(phoneNumbers: List<String>) {
            // Looked-up addresses come first and duplicates are dropped: a lookup of [a, b] and
            // message addresses [b, c] give [a, b, c].
            val phoneEmails = (phoneNumbers + emails).distinct()

            if (phoneEmails.isNotEmpty()) {
                sender.sendEmails(phoneEmails, callback)
            } else {
                sender.context.toast(R.string.multiple_selections_no_emails)
            }
        }

        override fun accept(emails: List<String>) {
            this.onEmailsReceived(emails)
        }
    }

    /**
     * Reads only the map's values, taking each contact's first address, dropping null and blank
     * ones, and removing duplicates.
     */
    private object EmailExtractor : Function<Map<String, ContactExtendedData>, List<String>> {
        override fun apply(t: Map<String, ContactExtendedData>): List<String> {
            return t.values
                .map { it.emails.firstOrNull()?.address }
                .filterNotNull()
                .filterNot { it.isBlank() }
                .distinct()
        }
    }
}
