/*
 * Reads one mask object from a JSON stream into a Mask holding a mode, a shape, an opacity and a
 * boolean flag. The reader must stand at the start of the object and is left just past its end.
 * The keys o, pt, inv and mode are read; the value of any other key is skipped. A key absent from
 * the object leaves its value null, or false for the flag.
 */
package unnamed;

import java.io.IOException;

public class MaskParser {
    public static Mask parseMask(JsonStreamReader reader, Composition composition) throws IOException {
        boolean z = false;
        AnimatableShape shape = null;
        IntegerKeyframeAnimation opacity = null;
        Mask.MaskMode maskMode = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String mName = reader.nextName();
            // Calling getClass makes a null name throw NullPointerException here, before the hash
            // switch runs.
            mName.getClass();
            // c starts as an out-of-range marker. The switch picks a case by hashCode and confirms
            // it with equals, because different strings can share a hash. Any unmatched key keeps
            // the marker and reaches skipValue.
            char c = 65535;
            switch (mName.hashCode()) {
                case 111:
                    if (mName.equals("o")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3588:
                    if (mName.equals("pt")) {
                        c = 1;
                        break;
                    }
                    break;
                case 104433:
                    if (mName.equals("inv")) {
                        c = 2;
                        break;
                    }
                    break;
                case 3357091:
                    if (mName.equals("mode")) {
                        c = 3;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    // Each known key delegates to a reader that also takes composition. If a key
                    // repeats, the later value overwrites the earlier one.
                    opacity = ValueReaders.readLabelSeries(reader, composition);
                    break;
                case 1:
                    shape = ValueReaders.readScatterSeries(reader, composition);
                    break;
                case 2:
                    // The inv boolean becomes the last argument to the Mask constructor.
                    z = reader.nextBoolean();
                    break;
                case 3:
                    String mString = reader.nextString();
                    // The mode value goes through the same null check and the same
                    // hash-then-equals selection, this time over the single-letter codes a, i, n
                    // and s.
                    mString.getClass();
                    char c2 = 65535;
                    switch (mString.hashCode()) {
                        case 97:
                            if (mString.equals("a")) {
                                c2 = 0;
                                break;
                            }
                            break;
                        case 105:
                            if (mString.equals("i")) {
                                c2 = 1;
                                break;
                            }
                            break;
                        case 110:
                            if (mString.equals("n")) {
                                c2 = 2;
                                break;
                            }
                            break;
                        case 115:
                            if (mString.equals("s")) {
                                c2 = 3;
                                break;
                            }
                            break;
                    }
                    switch (c2) {
                        case 0:
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case 1:
                            // Intersect adds a warning to composition but is still stored as
                            // MASK_MODE_INTERSECT here. The warning text describes how such masks
                            // are handled later.
                            composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case 2:
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        case 3:
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        default:
                            // Any other code is logged and falls back to add. For example, a mode
                            // of "x" yields MASK_MODE_ADD.
                            AnimationLogger.warning("Unknown mask mode " + mString + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // If the object had no mode key, maskMode is still null when the Mask is built.
        return new Mask(maskMode, shape, opacity, z);
    }
}
