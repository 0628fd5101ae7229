/*
 * Blends two packed ARGB colors by converting red, green and blue to linear light with the sRGB
 * curve, interpolating there and converting back; alpha is interpolated directly, and ratios
 * outside 0 to 1 return an endpoint.
 */
package unnamed;

public class GammaColorBlender {

    public static float toLinear(float color) {
        if (color <= 0.04045f) {
            return color / 12.92f;
        } else {
            return (float) Math.pow((color + 0.055f) / 1.055f, 2.4f);
        }
    }

    public static float toSrgb(float color) {
        if (color <= 0.0031308f) {
            return color * 12.92f;
        } else {
            return (float) (1.055f * Math.pow(color, 1.f / 2.4f) - 0.055f);
        }
    }

    public static int blendColor(float ratio, int startColor, int endColor) {

        if (startColor == endColor || ratio <= 0) {
            return startColor;
        }
        if (ratio >= 1) {
            return endColor;
        }

        // Converting fractional values for alpha, r, g, and b from sRGB to linear
        // space.
        float startAlpha = ((startColor >> 24) & 0xff) / 255.f;
        // By these names, a holds the start red (bits 16 to 23), r its green and g its blue; b
        // holds the end red here and is reassigned to end green and then end blue in the lines
        // below.
        float a = toLinear(((startColor >> 16) & 0xff) / 255.f);
        float r = toLinear(((startColor >> 8) & 0xff) / 255.f);
        float g = toLinear((startColor & 0xff) / 255.f);
        float b = toLinear(((endColor >> 16) & 0xff) / 255.f);
        float mainAlpha = (startAlpha + (((endColor >> 24) & 0xff) / 255.f - startAlpha) * ratio);
        float finalA = (a + (b - a) * ratio);
        float finalR = (r + ((b = toLinear(((endColor >> 8) & 0xff) / 255.f)) - r) * ratio);
        float finalG = (g + ((b = toLinear((endColor & 0xff) / 255.f)) - g) * ratio);


        // Converting fractional values for alpha, r, g, and b back from linear
        // space.
        int alpha = Math.round((mainAlpha * 255.f)) << 24;
        // Example: halfway from black to white, linear 0.5 converts back to about 0.735, so each
        // channel comes out near 188 rather than 128.
        int r_end = Math.round((toSrgb(finalA) * 255.f)) << 16;
        int g_end = Math.round((toSrgb(finalR) * 255.f)) << 8;
        int b_end = Math.round((toSrgb(finalG) * 255.f));

        return alpha | r_end | g_end | b_end;
    }

}
