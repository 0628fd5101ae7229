/*
 * A Kotlin Function0 holding one ReceiverParameterDescriptor; each invoke passes it to
 * KCallableImpl.D and returns what D returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

public class ReceiverParameterInvoker2 implements Function0 {
    public final ReceiverParameterDescriptor receiver;

    public ReceiverParameterInvoker2(ReceiverParameterDescriptor receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.D(receiver);
    }
}
