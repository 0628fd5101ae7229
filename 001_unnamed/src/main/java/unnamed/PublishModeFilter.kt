/*
 * Tests whether an optional business card is present and in PUBLISH mode. An empty Optional gives
 * false.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode

import io.reactivex.rxjava3.functions.Function

object PublishModeFilter : Function<Optional<BusinessCard>, Boolean> {

  override fun apply(t: Optional<BusinessCard>): Boolean {
    return t.get()?.run {
      mode == Mode.PUBLISH
    } ?: false
  }
}
