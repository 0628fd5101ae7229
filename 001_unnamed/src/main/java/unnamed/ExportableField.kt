package unnamed

/**
 * Sealed, so direct implementations must be in this module and package.
 */
sealed interface ExportableField: ContactsContainer
