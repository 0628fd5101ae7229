/*
 * Declares a TypedMapper from Any to SpanEvent with an empty body.
 */
package unnamed

class AnyToStateMapper : TypedMapper<Any, SpanEvent> {

}
