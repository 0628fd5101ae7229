/*
 * Reads the fields of one JSON object into a ParsedItem, matching keys against FIELD_NAMES and
 * skipping unknown ones.
 */
package unnamed;

import java.io.IOException;

public class ItemParser {
  public static JsonInput.Names FIELD_NAMES = JsonInput.Names.of("nm", "ind", "ks", "hd");

  public static ParsedItem parse(JsonInput reader, Composition composition)
      throws IOException {
    String name = null;
    // Absent keys keep these defaults: null name, index 0, null keyframes, matteOnly false.
    int ind = 0;

    boolean matteOnly = false;
    KeyframeValue keyframes = null;
    // Loops only while values remain; the caller must already be inside the object and close it
    // afterward.
    while (reader.hasNext()) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ind = reader.nextInt();
          break;
        case 2:
          keyframes = ValueReaders.readScatterSeries(reader, composition);
          break;
        case 3:
          matteOnly = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new ParsedItem(name, ind, keyframes, matteOnly);
  }

}
