/*
 * Declares the operations on price proposals that callers can rely on: paged and date-bounded
 * listing, single lookups, saving, status changes, deletion by id or uuid, contact hiding and
 * export. Every method except exportProposal returns an RxJava type, so those results arrive
 * through subscription. exportProposal returns nothing.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface PriceProposalRepository2 {

    /**
     * Paged by start and length within the from–to dates; notShow is nullable and passed through
     * as given.
     */
    fun getPriceProposals(
        workspaceId: String,
        start: Int,
        length: Int,
        from: Date,
        to: Date,
        notShow: Boolean?,
    ): Single<List<PriceProposalWithContact>>

    fun getPriceProposal(proposalId: String): Single<PriceProposalWithContact>

    /**
     * The only member returning Unit, with no Rx wrapper.
     */
    fun exportProposal(proposalId: String, uri: Uri, language: String)

    fun setContactHidden(contactId: String, hide: Boolean): Completable

    fun setContactsHidden(contactIds: List<String>, hide: Boolean): Completable

    /**
     * fallbackToLast selects between two lookup behaviours; the interface itself does not define
     * them.
     */
    fun getLatestPriceProposal(
        contactId: String,
        workspaceId: String,
        fallbackToLast: Boolean,
    ): Maybe<PriceProposal>

    fun getAllPriceProposals(workspaceId: String): Single<List<PriceProposal>>

    fun updatePriceProposal(priceProposal: PriceProposal, workspaceId: String): Completable

    fun deleteProposal(proposalId: String): Completable

    fun updateProposalStatus(
        proposalId: String,
        status: PriceProposalStatus,
    ): Completable

    /**
     * Unlike getPriceProposals, emits repeated lists over time rather than one result.
     */
    fun observePriceProposals(workspaceId: String): Observable<List<PriceProposalWithContact>>

    fun getPriceProposalsPage(
        workspaceId: String,
        start: Int,
        length: Int,
        notShow: Boolean?,
    ): Single<List<PriceProposalWithContact>>

    /**
     * Result maps contact id strings to Boolean hidden flags.
     */
    fun getContactHiddenStatus(contactIds: List<String>): Single<Map<String, Boolean>>

    fun observeCountCreatedAfter(
        workspaceId: String,
        createdAfter: Long,
    ): Observable<Int>

    fun savePriceProposal(
        priceProposal: PriceProposal,
        workspaceId: String,
    ): Completable

    fun isContactHidden(contactId: String): Single<Boolean>

    fun hasPriceProposals(contactId: String): Single<Boolean>

    fun saveAll(items: List<PriceProposal>, workspaceId: String): Completable

    fun getPriceProposalHistory(contactId: String): Observable<List<PriceProposal>>

    fun deleteByUuids(uuids: List<String>): Completable

    fun deleteAllByUuids(uuids: List<String>): Completable

    /**
     * workspaceId is nullable here, unlike the other workspace-scoped methods.
     */
    fun getDefaultPriceProposal(workspaceId: String?): Maybe<PriceProposal>
}
