/*
 * Supplies a fixed masked search source gated by the constant enabled flag, which isActive
 * mirrors. While inactive, every member returns null and the init block logs nothing; when active,
 * the query, observed query and team-member search state all derive from maskedId and maskedUuid.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.sentry.android.core.SentryLogcatAdapter

object MaskedBackupProvider : ContactSearchSource {
    val enabled = false

    override val selectedIds: HashSet<String>?
        get() {
            if (!this.isActive)
                return null
            return maskedId?.let { hashSetOf(it) }
        }

    override val isActive get() = enabled

    override fun observeQuery() =
        if (!this.isActive)
            null
        else
            maskedUuid!!.let { Observable.just(it) }

    override val searchState
        get() = if (!this.isActive)
            null
        else
            TeamMember(maskedId!!, null, maskedUuid!!, null)

    override val query: String?
        get() {
            if (!this.isActive)
                return null
            return maskedUuid!!
        }

    val maskedId: String?
        get() {
            if (!this.isActive)
                return null
            return "######"
        }

    val maskedUuid: String?
        get() {
            if (!this.isActive)
                return null
            return "********-****-****-****-************"
        }

    init {
        if (isActive)
            SentryLogcatAdapter.e("BACKUP", "Using backup for : ${maskedId} :: ${maskedUuid}")
    }
}
