/*
 * Sealed optional wrapper: of turns null into the shared NoneValue instance and anything else into
 * Some.
 */
package unnamed

sealed class Maybe2<out T> {
  abstract fun get(): T?

  companion object {
    @JvmStatic
    fun <T> of(value: T?): Maybe2<T> = if (value == null)
      NoneValue.instance
    else
      Some(value)
  }
}
