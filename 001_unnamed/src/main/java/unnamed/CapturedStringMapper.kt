/*
 * An RxJava Function that ignores its Int input and always returns the string it was built with.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class CapturedStringMapper(private val value: String) : Function<Int, String> {
    override fun apply(integer: Int): String {
        return value
    }
}
