/*
 * RxJava predicate that passes only the Complete dialog result and rejects every other
 * DialogContract.Result value.
 */
package ai.sync.calls.businesscard.feature.edit

import io.reactivex.rxjava3.functions.Predicate
import unnamed.DialogContract

object CompletePredicate : Predicate<DialogContract.Result> {
    override fun test(t: DialogContract.Result): Boolean {
        return isComplete(t)
    }

    private fun isComplete(result: DialogContract.Result): Boolean {
        return result == DialogContract.Result.Complete
    }
}
