/*
 * Packages a deserializer, a protobuf message and an annotated-callable kind as a no-argument
 * Kotlin function, so MemberDeserializer.e runs with those three only when invoke is called, once
 * per call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

public class MemberDeserializeAction implements Function0<Object> {
    public final MemberDeserializer deserializer;
    public final MessageLite proto;
    public final AnnotatedCallableKind kind;

    public MemberDeserializeAction(MemberDeserializer deserializer, MessageLite proto, AnnotatedCallableKind kind) {
        this.deserializer = deserializer;
        this.proto = proto;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return MemberDeserializer.e(this.deserializer, this.proto, this.kind);
    }
}
