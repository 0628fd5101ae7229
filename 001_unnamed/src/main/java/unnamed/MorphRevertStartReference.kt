/*
 * Wraps a LoadingButtonStateMachine receiver as a no-argument function that calls its
 * morphRevertStart method.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class MorphRevertStartReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        LoadingButtonStateMachine::class.java,
        "morphRevertStart",
        "morphRevertStart()V",
        0
    ), (() -> Unit) {

    override fun invoke() {
        (receiver as LoadingButtonStateMachine).morphRevertStart()
    }
}
