package unnamed

/**
 * This declares no members of its own. It only combines the three interfaces into one type.
 */
interface ColumnEntity : BaseEntity, ConfirmationView, EmailCodeView
