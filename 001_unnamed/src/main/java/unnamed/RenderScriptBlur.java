/*
 * Runs the RenderScript intrinsic blur over a bitmap. The pixels are copied into an input
 * allocation, blurred into an output allocation of the same type and copied back over the original
 * bitmap, which is then returned.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {
    // Blurs the bitmap in place; resources are released even when a step fails.
    public static Bitmap blurBitmap(Context context, Bitmap sentBitmap, int radius) throws RSRuntimeException {
        RenderScript renderScript = null;
        ScriptIntrinsicBlur blurScript = null;
        Allocation input = null;
        Allocation output = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(renderScript, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(renderScript, input.getType());

            // The U8_4 element means four 8-bit channels per pixel, so the bitmap is expected to
            // use a 4-byte-per-pixel format such as ARGB_8888.
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setInput(input);
            // ScriptIntrinsicBlur accepts only radii greater than 0 and no more than 25; any other
            // value throws here.
            blurScript.setRadius(radius);
            blurScript.forEach(output);
            output.copyTo(sentBitmap);
        } finally {
            if (renderScript != null) {
                // releaseAllContexts releases every RenderScript context in the process, not only
                // the one created above.
                RenderScript.releaseAllContexts();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }

        return sentBitmap;
    }
}
