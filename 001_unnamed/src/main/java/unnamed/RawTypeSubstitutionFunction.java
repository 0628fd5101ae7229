/*
 * Kotlin Function1 that captures a class descriptor, a RawSubstitution, a SimpleType and
 * JavaTypeAttributes at construction. On each invoke it passes them, with the KotlinTypeRefiner
 * argument, to RawSubstitution.i and returns that result. The four captured values are final, so
 * every invoke reuses the same inputs and only the refiner varies.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public class RawTypeSubstitutionFunction implements Function1 {

    public final ClassDescriptor classDescriptor;
    public final RawSubstitution rawSubstitution;
    public final SimpleType simpleType;
    public final JavaTypeAttributes javaTypeAttributes;

    public RawTypeSubstitutionFunction(ClassDescriptor classDescriptor,
                                        RawSubstitution rawSubstitution,
                                        SimpleType simpleType,
                                        JavaTypeAttributes javaTypeAttributes) {
        this.classDescriptor = classDescriptor;
        this.rawSubstitution = rawSubstitution;
        this.simpleType = simpleType;
        this.javaTypeAttributes = javaTypeAttributes;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to KotlinTypeRefiner: null passes through as null, while any other
        // type throws ClassCastException.
        return RawSubstitution.i(this.classDescriptor,
                this.rawSubstitution,
                this.simpleType,
                this.javaTypeAttributes,
                (KotlinTypeRefiner) p1);
    }
}
