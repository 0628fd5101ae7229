/*
 * Captures the six arguments of a deferred MemberDeserializer call and replays them as a Kotlin
 * no-argument function. The constructor stores each value in a final field. invoke passes the
 * fields, in constructor order, to the static MemberDeserializer.f and returns its result. Because
 * the fields never change, repeated invoke calls repeat the same call with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public class MemberDeserializerFunction implements Function0 {

    public final MemberDeserializer deserializer;

    public final ProtoContainer container;

    public final MessageLite proto;

    public final AnnotatedCallableKind kind;

    public final int index;

    public final ProtoBuf.ValueParameter parameter;

    public MemberDeserializerFunction(MemberDeserializer deserializer, ProtoContainer container, MessageLite proto, AnnotatedCallableKind kind, int index, ProtoBuf.ValueParameter parameter) {
        this.deserializer = deserializer;
        this.container = container;
        this.proto = proto;
        this.kind = kind;
        this.index = index;
        this.parameter = parameter;
    }

    @Override
    public Object invoke() {
        // The argument order here must match f's parameter list.
        return MemberDeserializer.f(deserializer, container, proto, kind, index, parameter);
    }
}
