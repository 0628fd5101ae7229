/*
 * Holds text profile fields that default to empty strings, plus an optional logo bitmap. Any logo
 * is shrunk on entry so that its longer side is at most 640 pixels. A logo can come in as a Bitmap
 * or as encoded bytes; bytes are decoded and then go through the same scaling path. It goes out as
 * lossless PNG bytes.
 */
package com.tormetia.leader.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tormetia.leader.managers.Analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "WeakerAccess", "CanBeFinal"})
public class BusinessProfile {
    public String name = "";
    public String description = "";
    public String website = "";
    public String address = "";
    public String openHours = "";
    public String email = "";
    public String phoneNumber = "";
    public String others = "";
    public String whatsAppLink = "";
    private Bitmap logo;

    public void setLogo(Bitmap logo) {
        if (logo != null) {
            int max = Math.max(logo.getWidth(), logo.getHeight());
            if (max > 640) {
                // Scale down so the longer side is 640 pixels
                double factor = 640 / (double) max;
                // For example, a 1280x960 bitmap gives a factor of 0.5 and becomes 640x480, while
                // 500x300 is kept as is. The int casts truncate, so a side can lose a pixel.
                logo = Bitmap.createScaledBitmap(logo, (int) (logo.getWidth() * factor), (int) (logo.getHeight() * factor), false);
            }
        }

        this.logo = logo;
    }

    public void setLogo(byte[] logoData) {
        Bitmap logo;
        if (logoData != null)
            logo = BitmapFactory.decodeByteArray(logoData, 0, logoData.length);
        else
            logo = null;

        // Null data clears the logo. Bytes that BitmapFactory cannot decode also give null and
        // clear it.
        setLogo(logo);
    }

    public Bitmap getLogo() {
        return logo;
    }

    // Returns null when no logo is set or when compression throws; that exception is reported
    // through Analytics with the given context.
    public byte[] getLogoAsByteArray(Context context) {
        ByteArrayOutputStream stream;
        byte[] data = null;
        if (logo != null) {
            try {
                stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                logo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                data = stream.toByteArray();
                stream.close();
            } catch (IOException e) {
                Analytics.logException(context, e);
            }
        }
        return data;
    }
}
