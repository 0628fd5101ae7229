/*
 * Stateless singleton function: each invoke casts its argument to a ModuleDescriptor, passes it to
 * JvmBuiltInClassDescriptorFactory.g and returns that result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public class BuiltInClassDescriptorMapper implements Function1 {
    public static final BuiltInClassDescriptorMapper INSTANCE = new BuiltInClassDescriptorMapper();

    @Override
    public Object invoke(Object obj) {
        return JvmBuiltInClassDescriptorFactory.g((ModuleDescriptor) obj);
    }
}
