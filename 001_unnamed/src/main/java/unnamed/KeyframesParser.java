/*
 * Reads a keyframe list from the "k" entry of a JSON object, skipping every other key, and then
 * links neighbouring keyframes. A string value only adds a warning to the composition and yields
 * an empty list. An array of keyframe objects yields one keyframe per element, each parsed with
 * the flag true. A number array, or any other value, yields a single keyframe. fillEndValues then
 * copies each keyframe's end from the next keyframe's start.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframesParser {
    public static JsonReader.Options keyOptions = JsonReader.Options.of("k");

    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition, float f, ValueReader<T> valueReader, boolean z) throws IOException {
        ArrayList arrayList = new ArrayList();
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(keyOptions) != 0) {
                reader.skipValue();
            } else if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                // An array that starts with a number is one static value, so a single keyframe
                // reads the whole array. Otherwise each element is its own keyframe.
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    arrayList.add(KeyframeParser.parse(reader, composition, f, valueReader, false, z));
                } else {
                    while (reader.hasNext()) {
                        arrayList.add(KeyframeParser.parse(reader, composition, f, valueReader, true, z));
                    }
                }
                reader.endArray();
            } else {
                arrayList.add(KeyframeParser.parse(reader, composition, f, valueReader, false, z));
            }
        }
        reader.endObject();
        fillEndValues(arrayList);
        return arrayList;
    }

    public static <T> void fillEndValues(List<? extends Keyframe<T>> list) {
        int size = list.size();
        int i = 0;
        while (i < size - 1) {
            Keyframe<T> keyframe = list.get(i);
            i++;
            Keyframe<T> keyframe2 = list.get(i);
            // For example, start frames 0, 10 and 20 give the first two keyframes end frames 10
            // and 20, while the last keeps its own end frame. An end value is only filled in when
            // it is null and the next start value is not.
            keyframe.endFrame = keyframe2.startFrame;
            if (keyframe.endValue == null && keyframe2.startValue != null) {
                keyframe.endValue = keyframe2.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }

        if (size == 0) {
            return;
        }
        Keyframe<T> keyframe3 = list.get(size - 1);
        // A trailing keyframe that lacks a start or an end value is dropped, but not when it is
        // the only keyframe.
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && list.size() > 1) {
            list.remove(keyframe3);
        }
    }
}
