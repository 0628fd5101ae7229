/*
 * Declares a Tagged SpanEvent class that holds an AttributeValidator, defaulting to
 * DefaultAttributeValidator.
 */
package unnamed

class DataValidator(private val dataConstraints: AttributeValidator = DefaultAttributeValidator()) : Tagged<SpanEvent> {

    companion object

}
