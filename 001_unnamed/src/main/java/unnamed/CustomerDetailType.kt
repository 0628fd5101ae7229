package unnamed

/**
 * The customer details a price proposal may include, in the order the settings list them.
 */
enum class CustomerDetailType {
    EMAIL,
    FAX,
    ADDRESS,
    PHONE
}
