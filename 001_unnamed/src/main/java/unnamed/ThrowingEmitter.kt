/*
 * Emitter whose emit throws the stored throwable for every value and never returns.
 */
package unnamed

internal class ThrowingEmitter(val throwable: Throwable) : l47<Any?> {
  override suspend fun emit(value: Any?) = throw throwable
}
