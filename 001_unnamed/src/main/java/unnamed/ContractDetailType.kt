package unnamed

/** The row kinds of a contract's detail list; a row's view type is its ordinal. */
enum class ContractDetailType {
    CONTACT,
    PRICE_PROPOSAL,
    PROFORMA_INVOICE;

    companion object {
        fun allTypes(): Array<ContractDetailType> = values()
    }
}
