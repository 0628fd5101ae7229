/*
 * Implements KotlinTypeChecker.TypeConstructorEquality by binding a flag and two callable
 * descriptors once. It then forwards them with each pair of type constructors to
 * DescriptorEquivalenceForOverrides.c. The sub and super descriptors stay fixed, so one instance
 * compares constructors only within that pair of declarations.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

public class OverrideTypeConstructorEquality implements KotlinTypeChecker.TypeConstructorEquality {
   public final boolean checkTypeParams;
   public final CallableDescriptor subDescriptor;
   public final CallableDescriptor superDescriptor;

   public OverrideTypeConstructorEquality(boolean checkTypeParams, CallableDescriptor subDescriptor, CallableDescriptor superDescriptor) {
      this.checkTypeParams = checkTypeParams;
      this.subDescriptor = subDescriptor;
      this.superDescriptor = superDescriptor;
   }

   /**
    * The answer is exactly what c returns; this class adds no logic of its own.
    */
   @Override
   public boolean a(TypeConstructor c1, TypeConstructor c2) {
      return DescriptorEquivalenceForOverrides.c(this.checkTypeParams, this.subDescriptor, this.superDescriptor, c1, c2);
   }
}
