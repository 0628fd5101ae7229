/*
 * Wraps a TypeDeserializer and a ProtoBuf.Type so the call to TypeDeserializer.c waits until
 * invoke runs; each invoke makes that call again and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;

public class TypeDeserializerInvoker implements Function0 {
    public final TypeDeserializer typeDeserializer;
    public final ProtoBuf.Type typeProto;

    public TypeDeserializerInvoker(TypeDeserializer outer, ProtoBuf.Type typeProto) {
        typeDeserializer = outer;
        this.typeProto = typeProto;
    }

    @Override
    public Object invoke() {
        return TypeDeserializer.c(typeDeserializer, typeProto);
    }
}
