/*
 * Reads one shape object from a JSON token stream. Keys are matched against a fixed option list,
 * and a ShapeContent is built from the name, position, size, hidden flag and direction.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class ShapeContentParser {
    public static final JsonTokenReader.Options JSON_KEYS = JsonTokenReader.Options.of("nm", "p", "s", "hd", "d");

    public static ShapeContent parse(JsonTokenReader reader, Composition composition, int direction) throws IOException {
        // A direction of 3 means reversed; the caller's value is only the default, and a "d" key
        // in the JSON overrides it.
        boolean reversed = direction == 3;
        boolean hidden = false;
        String name = null;
        // position and size stay null when their keys are absent.
        AnimatableValue<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        while (reader.hasNext()) {
            // selectName gives the key's index in JSON_KEYS, so the case numbers must follow the
            // order nm, p, s, hd, d.
            switch (reader.selectName(JSON_KEYS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = PathValueParser.parsePosition(reader, composition);
                    break;
                case 2:
                    size = ValueParser.parsePoint(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    // Unknown keys and their values are skipped so reading continues with the next
                    // key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        return new ShapeContent(name, position, size, reversed, hidden);
    }
}
