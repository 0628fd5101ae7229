/*
 * Serializes one of several value types as a one-byte type code followed by that type's own data.
 * writeExternal writes the code and delegates to the matching writer. readExternal reads the code
 * back and dispatches to the matching reader. readResolve then hands back the value instead of the
 * wrapper. The tables in readTyped and writeTyped must stay in step, with each code mapping to the
 * same type on both sides.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/**
 * Serialized form that writes a type byte followed by the wrapped object's data
 * and resolves back to the wrapped object when read.
 */
public final class TypedObjectWrapper implements Externalizable {
    /**
     * Changing this value makes previously written streams of this class fail to deserialize.
     */
    private static final long serialVersionUID = 7857518227608961174L;

    /**
     * Codes 1 to 8, 11, 12 and 13 are handled; any other code fails on both read and write.
     */
    public byte type;
    public Object value;

    public TypedObjectWrapper(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static Object readTyped(byte type, ObjectInput in) throws IOException, ClassNotFoundException {
        // Example: a stream holding code 7 is read by BuddhistDate.readFrom. Codes 9 and 10, like
        // any byte outside the table, raise StreamCorruptedException.
        switch (type) {
            case 1:
                return SerializedType1.readFrom(in);
            case 2:
                return SerializedType2.readFrom(in);
            case 3:
                return SerializedType3.readFrom(in);
            case 4:
                return SerializedType4.readFrom(in);
            case 5:
                return SerializedType5.readFrom(in);
            case 6:
                return SerializedType6.readFrom(in);
            case 7:
                return BuddhistDate.readFrom(in);
            case 8:
                return SerializedType8.readFrom(in);
            case 11:
                return SerializedType11.readFrom(in);
            case 12:
                return LocalDateTimeImpl.readInternal(in);
            case 13:
                return SerializedType13.readFrom(in);
            default:
                throw new StreamCorruptedException("Unknown serialized type");
        }
    }

    public static void writeTyped(byte type, Object obj, ObjectOutput out) throws IOException {
        // The code is written before the switch, so even an unknown code leaves one byte in the
        // output before InvalidClassException is thrown.
        out.writeByte(type);
        switch (type) {
            // Each cast assumes obj matches the code; a mismatched pair fails with
            // ClassCastException after the code byte is already written.
            case 1:
                ((SerializedType1) obj).writeTo(out);
                return;
            case 2:
                ((SerializedType2) obj).writeTo(out);
                return;
            case 3:
                ((SerializedType3) obj).writeTo(out);
                return;
            case 4:
                ((SerializedType4) obj).writeTo(out);
                return;
            case 5:
                ((SerializedType5) obj).writeTo(out);
                return;
            case 6:
                ((SerializedType6) obj).writeTo(out);
                return;
            case 7:
                ((BuddhistDate) obj).writeData(out);
                return;
            case 8:
                ((SerializedType8) obj).writeTo(out);
                return;
            case 11:
                ((SerializedType11) obj).writeTo(out);
                return;
            case 12:
                ((LocalDateTimeImpl) obj).writeExternal(out);
                return;
            case 13:
                ((SerializedType13) obj).writeExternal(out);
                return;
            default:
                throw new InvalidClassException("Unknown serialized type");
        }
    }

    // Replaces the wrapper with the wrapped object after deserialization
    private Object readResolve() {
        // value has been set by readExternal at this point, so references to the wrapper in the
        // stream resolve to the wrapped object.
        return value;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The code is read first because writeTyped writes it before the type's data.
        type = in.readByte();
        value = readTyped(type, in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        writeTyped(type, value, out);
    }

    /**
     * Externalizable requires this public no-argument constructor, which deserialization uses
     * before calling readExternal.
     */
    public TypedObjectWrapper() {
    }
}
