/*
 * Reads keyframed series from JSON. Every method ends in KeyframesParser.parseKeyframes with a
 * reader for its element type, then wraps the resulting list in a series class. readList is
 * readScaledList with scale 1. readValueSeries, readAreaSeries, readScatterSeries and, by default,
 * readMarkerSeries pass DensityUtils.getDensity() as the scale instead, while the others pass 1.
 * The final parser flag is false everywhere except in readAreaSeries.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class ValueReaders {
  /**
   * Passes scale and readerValue straight to the parser, with the final flag fixed to false.
   */
  public static <T> List<Keyframe<T>> readScaledList(JsonReader reader, float scale, Composition composition,
                                                     ValueReader<T> readerValue) throws IOException {
    return KeyframesParser.parseKeyframes(reader, composition, scale, readerValue, false);
  }

  public static <T> List<Keyframe<T>> readList(JsonReader reader, Composition composition,
                                               ValueReader<T> readerValue) throws IOException {
    return KeyframesParser.parseKeyframes(reader, composition, 1, readerValue, false);
  }

  public static LineSeries readLineSeries(JsonReader reader, Composition composition) throws IOException {
    return new LineSeries(readList(reader, composition, PointReader.instance));
  }

  public static ValueSeries readValueSeries(JsonReader reader, Composition composition) throws IOException {
    float scale = DensityUtils.getDensity();
    return new ValueSeries(readScaledList(reader, scale, composition, FloatReader.instance));
  }

  public static MarkerSeries readMarkerSeries(JsonReader reader, Composition composition) throws IOException {
    // Defaults to density scaling; calling readMarkerSeriesScaled with isDp false passes scale 1
    // instead.
    return readMarkerSeriesScaled(reader, composition, true);
  }

  public static MarkerSeries readMarkerSeriesScaled(JsonReader reader, Composition composition,
                                                    boolean isDp) throws IOException {
    float scale = isDp ? DensityUtils.getDensity() : 1;
    return new MarkerSeries(readScaledList(reader, scale, composition, MarkerReader.instance));
  }

  public static IndexedSeries readIndexedSeries(JsonReader reader, Composition composition,
                                                int dataPointType) throws IOException {
    // Unlike the other readers, which reuse a static instance, a new IndexedReader is created on
    // each call to carry dataPointType.
    return new IndexedSeries(readList(reader, composition, new IndexedReader(dataPointType)));
  }

  public static IntegerKeyframeAnimation readLabelSeries(JsonReader reader, Composition composition) throws IOException {
    return new IntegerKeyframeAnimation(readList(reader, composition, IntegerReader.instance));
  }

  public static AreaSeries readAreaSeries(JsonReader reader, Composition composition) throws IOException {
    float scale = DensityUtils.getDensity();
    // Calls the parser directly rather than through readScaledList, because that helper fixes the
    // final flag to false and this call passes true.
    return new AreaSeries(KeyframesParser.parseKeyframes(reader, composition,
        scale, ShapeDataReader.instance, true));
  }

  public static BarSeries readBarSeries(JsonReader reader, Composition composition) throws IOException {
    return new BarSeries(readList(reader, composition, BarReader.instance));
  }

  public static ScatterSeries readScatterSeries(JsonReader reader, Composition composition) throws IOException {
    float scale = DensityUtils.getDensity();
    return new ScatterSeries(readScaledList(reader, scale, composition, ScatterReader.instance));
  }
}
