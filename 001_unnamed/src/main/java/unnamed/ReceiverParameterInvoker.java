/*
 * Zero-argument function that captures one ReceiverParameterDescriptor and, each time it is
 * invoked, passes it to the static KCallableImpl.C and returns that result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

public class ReceiverParameterInvoker implements Function0 {
    public final ReceiverParameterDescriptor receiver;

    public ReceiverParameterInvoker(ReceiverParameterDescriptor receiverParameterDescriptor) {
        this.receiver = receiverParameterDescriptor;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.C(this.receiver);
    }
}
