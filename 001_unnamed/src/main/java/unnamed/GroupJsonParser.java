/*
 * Reads the fields of one shape-group JSON object into a ShapeGroup. The reader must already be
 * inside the object: parse neither begins nor ends it, and it stops when no fields remain. Keys
 * are matched through NAMES by index, and unknown keys are skipped. A missing key leaves the name
 * null, hidden false or the item list empty.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupJsonParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");

    public static ShapeGroup parse(JsonReader reader, Composition composition) throws IOException {
        List<ShapeItem> items = new ArrayList<>();
        String name = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            int i = reader.selectName(NAMES);
            switch (i) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShapeItem item = ShapeItemParser.parse(reader, composition);
                        // Items the item parser returns as null are dropped, so a group whose
                        // items are all unrecognised ends up with an empty list.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        return new ShapeGroup(name, items, hidden);
    }
}
