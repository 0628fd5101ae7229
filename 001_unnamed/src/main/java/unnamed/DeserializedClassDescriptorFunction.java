/*
 * Exposes a call to DeserializedClassDescriptor.b.a as a Kotlin Function1, binding the stored
 * inner and descriptor as its first two arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public class DeserializedClassDescriptorFunction implements Function1 {

    public final DeserializedClassDescriptor.b inner;
    public final DeserializedClassDescriptor descriptor;

    public DeserializedClassDescriptorFunction(DeserializedClassDescriptor.b inner, DeserializedClassDescriptor descriptor) {
        this.inner = inner;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke(Object p0) {
        // The cast makes any argument that is not a Name fail with ClassCastException before the
        // call is made.
        return DeserializedClassDescriptor.b.a(inner, descriptor, (Name) p0);
    }
}
