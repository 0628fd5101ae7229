/*
 * A shared RESUME_TOKEN marker symbol, exposed to Java as a static field.
 */
package unnamed

@JvmField
internal val RESUME_TOKEN = Symbol("RESUME_TOKEN")
