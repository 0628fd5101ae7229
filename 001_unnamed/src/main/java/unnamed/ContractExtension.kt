package unnamed

/**
 * Adds no members; any ContractExtension can be used as a NameInputViewModel.
 */
interface ContractExtension: NameInputViewModel
