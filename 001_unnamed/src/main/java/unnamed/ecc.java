/*
 * Reads one object from reader into a dcc: while reader.g() returns true, the int from
 * reader.x(a_4) selects one of eleven cases that each fill one local, and any other result runs
 * reader.y() and reader.skipValue(). Locals whose case never comes stay null or false and reach
 * the dcc constructor that way.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class ecc {
  public static final oa9.a a_4 = oa9.a.a("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

  public static dcc a(
      oa9 reader, g2a composition, int fontScale) throws IOException {
    String name = null;
    dcc.a type = null;
    mv points = null;
    cw<PointF, PointF> position = null;
    mv rotation = null;
    mv innerRadius = null;
    mv outerRadius = null;
    mv innerRoundedness = null;
    mv outerRoundedness = null;
    boolean hidden = false;
    // Default taken from the fontScale argument; a case 10 value read later replaces it, e.g.
    // fontScale 3 with a read value of 1 ends with reversed false.
    boolean reversed = fontScale == 3;

    while (reader.g()) {
      switch (reader.x(a_4)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = dcc.a.b(reader.nextInt());
          break;
        case 2:
          points = dw.f(reader, composition, false);
          break;
        case 3:
          position = qv.b(reader, composition);
          break;
        case 4:
          rotation = dw.f(reader, composition, false);
          break;
        case 5:
          outerRadius = dw.e(reader, composition);
          break;
        case 6:
          outerRoundedness = dw.f(reader, composition, false);
          break;
        case 7:
          innerRadius = dw.e(reader, composition);
          break;
        case 8:
          innerRoundedness = dw.f(reader, composition, false);
          break;
        case 9:
          hidden = reader.i();
          break;
        case 10:
          reversed = reader.nextInt() == 3;
          break;
        default:
          reader.y();
          reader.skipValue();
          break;
      }
    }

    return new dcc(name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness,
        hidden, reversed);
  }
}
