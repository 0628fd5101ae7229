/*
 * Sealed set of targets: a quote, a contact with its assigned team member, or a proforma invoice
 * with its proposal. Each takes its id from one wrapped object's uuid and reports a fixed
 * ContractDetailType. Equality and hash codes are written by hand and compare only the wrapped
 * objects, never id or type, so two targets are equal exactly when their wrapped objects are.
 */
package unnamed

sealed class SalesTarget(val id: String) {
    abstract val type: ContractDetailType

    class QuoteTarget(val proposal: PriceProposal) : SalesTarget(proposal.uuid) {
        override val type: ContractDetailType
            get() = ContractDetailType.PRICE_PROPOSAL

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuoteTarget) return false

            if (proposal != other.proposal) return false

            return true
        }

        override fun hashCode(): Int {
            return proposal.hashCode()
        }

        /**
         * Prints only the wrapped proposal, not the id or type.
         */
        override fun toString(): String {
            return "Quote(proposal=$proposal)"
        }
    }

    /**
     * The id comes from the contact alone, but equality also requires the same assignedMember. The
     * same contact under two members therefore gives two unequal targets with the same id.
     */
    class ContactTarget(val contact: Contact, private val assignedMember: TeamMember) : SalesTarget(contact.uuid) {
        override val type: ContractDetailType
            get() = ContractDetailType.CONTACT

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContactTarget) return false

            if (contact != other.contact) return false
            if (assignedMember != other.assignedMember) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contact.hashCode()
            // Combines with the usual 31 multiplier, contact first and then member, so swapping
            // the inputs changes the hash.
            result = 31 * result + assignedMember.hashCode()
            return result
        }

        override fun toString(): String {
            return "Contact(contact=$contact, assignedMember=$assignedMember)"
        }
    }

    /**
     * The id is the invoice's uuid, not the proposal's, while equality and hash combine both
     * objects.
     */
    class ProformaInvoiceTarget(val proposal: PriceProposal, val invoice: ProformaInvoice) :
        SalesTarget(invoice.uuid) {
        override val type: ContractDetailType
            get() = ContractDetailType.PROFORMA_INVOICE

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProformaInvoiceTarget) return false

            if (proposal != other.proposal) return false
            if (invoice != other.invoice) return false

            return true
        }

        override fun hashCode(): Int {
            var result = proposal.hashCode()
            result = 31 * result + invoice.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProformaInvoice(proposal=$proposal, invoice=$invoice)"
        }


    }
}
