/*
 * Reads the fields of one JSON object into a RenderingTransformFactory. parse matches each name
 * against NAMES with selectName, stores the value by position, and skips unknown names. It builds
 * the result once no names remain. Fields absent from the JSON stay null, and the hidden flag
 * defaults to false.
 */
package unnamed;

import java.io.IOException;

/**
 * Parses a {@link RenderingTransformFactory} from json.
 */
public class LayerParser {
  /**
   * The position of each name fixes its case number in parse: 0 is the name, 1 and 2 the two
   * scaled series, 3 the transform, 4 the hidden flag.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm",
      "c",
      "o",
      "tr", // transformation
      "hd" // hidden
  );

  public static RenderingTransformFactory
  parse(JsonReader reader, LottieComposition composition) throws IOException {
    String layerName = null;
    mv cValue = null;
    mv oValue = null;
    TransformOptions transformOptions = null;
    boolean isHidden = false;

    // The caller must already have opened the object; parse neither begins nor ends it and stops
    // when hasNext reports no further names.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          layerName = reader.nextString();
          break;
        case 1:
          cValue = ValueReaders.readMarkerSeriesScaled(reader, composition, false);
          break;
        case 2:
          oValue = ValueReaders.readMarkerSeriesScaled(reader, composition, false);
          break;
        case 3:
          transformOptions = TransformOptionsParser.parse(reader, composition);
          break;
        case 4:
          isHidden = reader.nextBoolean();
          break;
        default:
          // Consuming unmatched values keeps the reader aligned on the next name.
          reader.skipValue();
      }
    }

    return new RenderingTransformFactory(layerName, cValue, oValue, transformOptions, isHidden);
  }
}
