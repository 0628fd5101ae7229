/*
 * Handles image requests that point at Android resources, either through a nonzero resourceId or
 * an android.resource URI. It decodes them into a Bitmap that is reported as loaded from disk.
 * load resolves the Resources and the resource ID through Utils, and decodeResource then applies
 * the request's bitmap options.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class ResourceRequestHandler extends RequestHandler {
    public final Context context;

    public ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        // A nonzero resourceId is accepted without looking at the URI; the scheme is only checked
        // when the ID is 0.
        if (request.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(request.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        Resources resources = Utils.getResources(this.context, request);
        return new RequestHandler.Result(decodeResource(resources, Utils.getResourceId(resources, request), request), Picasso.LoadedFrom.DISK);
    }

    public static Bitmap decodeResource(Resources resources, int resourceId, Request request) {
        BitmapFactory.Options options = RequestHandler.createBitmapOptions(request);
        if (RequestHandler.requiresInSampleSize(options)) {
            // First pass only reads the bounds to compute the sample size
            BitmapFactory.decodeResource(resources, resourceId, options);
            RequestHandler.calculateInSampleSize(request.targetWidth, request.targetHeight, options, request);
        }
        // This second decode uses the same options object, which now carries any sample size set
        // by calculateInSampleSize.
        return BitmapFactory.decodeResource(resources, resourceId, options);
    }
}
