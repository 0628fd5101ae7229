/*
 * Wraps a DeserializedClassDescriptor as a no-argument Kotlin Function0; each invoke forwards the
 * stored descriptor to the static DeserializedClassDescriptor.I0 and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public class DeserializedClassDescriptorFunction2 implements Function0 {
   public final DeserializedClassDescriptor descriptor;

   public DeserializedClassDescriptorFunction2(DeserializedClassDescriptor descriptor) {
      this.descriptor = descriptor;
   }

   @Override
   public Object invoke() {
      return DeserializedClassDescriptor.I0(descriptor);
   }
}
