// Stand-in for com.yalantis:ucrop (not served here). Replaces com.yalantis.ucrop.UCropActivity, the
// crop screen: without a crop UI it crops the centre of the picture to the requested aspect ratio,
// saves it to the output URI in the requested format and returns RESULT_OK with the output URI
// (or UCrop.RESULT_ERROR with the error).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode " + input);
            }
            Bitmap cropped = centreCrop(source,
                    request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            String formatName = request.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
            Bitmap.CompressFormat format = formatName == null
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
            try (OutputStream out = getContentResolver().openOutputStream(output, "wt")) {
                if (out == null || !cropped.compress(format, 90, out)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /** The largest centred part of the bitmap with ratio x:y (the whole bitmap when no ratio is set). */
    private static Bitmap centreCrop(Bitmap bitmap, float x, float y) {
        if (x <= 0f || y <= 0f) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * x / y);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
