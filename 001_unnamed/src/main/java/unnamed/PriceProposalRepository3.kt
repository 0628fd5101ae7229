/*
 * Declares Rx-based storage for proforma invoices: fetch one invoice or a workspace's list, save a
 * batch into a workspace, and delete by uuid lists.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface PriceProposalRepository3 {

    fun getProposal(proposalId: String): Single<ProformaInvoice>

    fun saveProposals(items: List<ProformaInvoice>, workspaceId: String): Completable

    fun getProposals(workspaceId:String): Single<List<ProformaInvoice>>

    fun deleteProposals(uuids: List<String>): Completable

    fun deleteProposalsByUuids(uuids: List<String>): Completable
}
