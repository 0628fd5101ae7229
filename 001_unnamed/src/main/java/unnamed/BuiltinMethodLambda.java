/*
 * Function1 that keeps one SimpleFunctionDescriptor. When invoked, it passes that descriptor and
 * its argument to BuiltinMethodsWithDifferentJvmName.i and returns that call's result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName;

public class BuiltinMethodLambda implements Function1 {
    public final SimpleFunctionDescriptor $this_hasSameJvmDescriptorButDoesNotOverride;

    public BuiltinMethodLambda(SimpleFunctionDescriptor $receiver) {
        this.$this_hasSameJvmDescriptorButDoesNotOverride = $receiver;
    }

    @Override
    public Object invoke(Object it) {
        // The argument is cast to CallableMemberDescriptor, so any other non-null type throws
        // ClassCastException.
        return BuiltinMethodsWithDifferentJvmName.i(this.$this_hasSameJvmDescriptorButDoesNotOverride, (CallableMemberDescriptor) it);
    }
}
