/*
 * Picks a scale factor and a memory-or-quality mode for shrinking an image from a source size to a
 * target size. Six shared strategy instances are built once as static fields; fillOutside is the
 * default and is also the default value given to the DOWNSAMPLE_STRATEGY option. In every subclass
 * the first argument is paired only with the third and the second only with the fourth, so passing
 * width-first or height-first order consistently gives the same result.
 */
package unnamed;

public abstract class DownsampleStrategy {
    
    public abstract float computeScale(int availableWidth, int availableHeight, int targetWidth,
            int targetHeight);

    public abstract ResultMode chooseMode(int availableWidth, int availableHeight, int targetWidth,
            int targetHeight);

    /**
     * Set to true in the static block, so FitInside takes its ratio branch and reports QUALITY.
     */
    public static final boolean useQualityMode;

    static {
        useQualityMode = true;
    }

    public static final DownsampleStrategy floorPowerOfTwo = new FloorPowerOfTwo();
    public static final DownsampleStrategy ceilPowerOfTwo = new CeilPowerOfTwo();
    public static final DownsampleStrategy fitInside = new FitInside();
    public static final DownsampleStrategy noUpscale = new NoUpscale();
    public static final DownsampleStrategy fillOutside = new FillOutside();
    public static final DownsampleStrategy noScale = new NoScale();

    /**
     * Must stay below fillOutside, because static fields are initialized in textual order.
     */
    public static final DownsampleStrategy defaultStrategy = fillOutside;

    public static final Option<DownsampleStrategy> DOWNSAMPLE_STRATEGY =
            Option.of("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy",
                    defaultStrategy);

    /**
     * Shrinks by a power of two no larger than the smaller integer ratio. Args (1000, 800, 300,
     * 200): min(800/200, 1000/300) = min(4, 3) = 3, highestOneBit gives 2, scale 0.5.
     */
    public static class FloorPowerOfTwo extends DownsampleStrategy {
        @Override
        public float computeScale(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            // A zero target dimension throws ArithmeticException from this integer division.
            int minFactor = Math.min(sourceWidth / targetWidth, sourceHeight / targetHeight);
            // A zero factor means the source is smaller than the target on some side, so no shrink
            // is applied.
            return minFactor == 0 ? 1f : 1f / Integer.highestOneBit(minFactor);
        }

        @Override
        public ResultMode chooseMode(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            return ResultMode.QUALITY;
        }
    }

    public static class CeilPowerOfTwo extends DownsampleStrategy {
        @Override
        public float computeScale(int sourceHeight, int sourceWidth,
                int targetHeight, int targetWidth) {
            // Uses the larger float ratio rounded up, so the scaled image fits inside the target
            // on both sides.
            int maxFactor = (int) Math.ceil(
                    Math.max(
                            (float) sourceWidth / targetWidth, (float) sourceHeight / targetHeight));

            // Math.max keeps the divisor at least 1 when maxFactor is 0.
            int powerOfTwo = Math.max(1, Integer.highestOneBit(maxFactor));


            // Doubles the power of two when maxFactor is not one itself. Args (900, 600, 300,
            // 300): max(2.0, 3.0) = 3, highestOneBit(3) = 2, 2 < 3 so 2 << 1 = 4, scale 0.25; a
            // factor of exactly 4 gives 0.25 without the shift.
            return 1f / (powerOfTwo << (powerOfTwo < maxFactor ? 1 : 0));
        }

        @Override
        public ResultMode chooseMode(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            return ResultMode.MEMORY;
        }
    }

    public static class FillOutside extends DownsampleStrategy {

        @Override
        public float computeScale(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            // Larger of the two ratios, so both scaled dimensions reach at least the target. Args
            // (1000, 800, 300, 200): max(0.3, 0.25) = 0.3.
            return Math.max(
                    (float) targetHeight / sourceHeight, (float) targetWidth / sourceWidth);
        }

        @Override
        public ResultMode chooseMode(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {

            return ResultMode.QUALITY;
        }
    }

    public static class FitInside extends DownsampleStrategy {

        @Override
        public float computeScale(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            // With useQualityMode true this is the smaller ratio, so the image fits within the
            // target; args (1000, 800, 300, 200) give min(0.3, 0.25) = 0.25.
            return useQualityMode
                    ? Math.min((float) targetHeight / sourceHeight, (float) targetWidth / sourceWidth)
                    : Math.max(
                            sourceWidth / targetWidth, sourceHeight / targetHeight
            ) == 0 ? 1f : 1f / Integer.highestOneBit(Math.max(sourceWidth / targetWidth,
                    sourceHeight / targetHeight));
        }

        @Override
        public ResultMode chooseMode(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            return useQualityMode ? ResultMode.QUALITY : ResultMode.MEMORY;
        }
    }

    public static class NoUpscale extends DownsampleStrategy {
        @Override
        public ResultMode chooseMode(int source, int target, int width, int height) {

            // Reuses computeScale, so a scale capped to or equal to 1 is reported as QUALITY.
            float scale = computeScale(source, target, width, height);
            if (scale == 1.f) {
                return ResultMode.QUALITY;
            } else {
                return fitInside.chooseMode(source, target, width, height);
            }
        }

        @Override
        public float computeScale(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            // Caps the FitInside scale at 1 so images are only shrunk: args (100, 100, 200, 200)
            // give min(1, 2.0) = 1.
            return Math.min(
                    1.0f, fitInside.computeScale(sourceHeight, sourceWidth, targetHeight, targetWidth));
        }
    }

    public static class NoScale extends DownsampleStrategy {
        @Override
        public ResultMode chooseMode(int source, int target, int width, int height) {
            return ResultMode.QUALITY;
        }

        @Override
        public float computeScale(int sourceHeight, int sourceWidth, int targetHeight, int targetWidth) {
            // Keeps the source size unchanged.
            return 1f;
        }
    }

    public enum ResultMode {
        MEMORY,
        QUALITY,
    }
}
