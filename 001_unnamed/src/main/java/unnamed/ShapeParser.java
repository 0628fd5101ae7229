/*
 * Parses a shape model from a JSON object by streaming its fields. Each recognised key fills one
 * local, unknown keys are skipped, and the collected values build a ShapeModel once the object
 * ends.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class ShapeParser {
  /**
   * Order matters because selectName returns the index in this list, so nm is 0 and hd is 4,
   * matching the switch cases.
   */
  public static final JsonFieldReader.Names ELEMENT_KEYS = JsonFieldReader.Names.of("nm", "p", "s", "r", "hd");

  public static ShapeModel parse(JsonFieldReader reader, AnimationComposition composition) throws IOException {
    // Keys that are absent leave these locals null, or hidden false, and they reach ShapeModel
    // that way.
    String name = null;
    Keyframes<PointF, PointF> position = null;
    AreaSeries size = null;
    MarkerSeries rotation = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(ELEMENT_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = PositionParser.parse(reader, composition);
          break;
        case 2:
          size = ValueReaders.readAreaSeries(reader, composition);
          break;
        case 3:
          rotation = ValueReaders.readMarkerSeries(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapeModel(name, position, size, rotation, hidden);
  }
}
