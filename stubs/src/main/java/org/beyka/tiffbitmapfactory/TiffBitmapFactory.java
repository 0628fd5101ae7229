// Stand-in for org.beyka:tiffbitmapfactory (not served here). Replaces
// org.beyka.tiffbitmapfactory.TiffBitmapFactory, a TIFF decoder, in plain Java: it reads the
// directories (pages) of a TIFF file, reports a page's size and the page count, and decodes pages
// stored uncompressed or PackBits-compressed with 1 or 8 bits per sample (bilevel, grey, RGB, RGBA),
// subsampled by inSampleSize. Other compressions (CCITT, LZW, JPEG) give null, bounds still filled.
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class TiffBitmapFactory {

    public static class Options {
        /** Only fill the out fields, decode no pixels. */
        public boolean inJustDecodeBounds;
        /** The page (directory) to decode, from 0. */
        public int inDirectoryNumber;
        /** Keep every inSampleSize-th pixel of each row and column. */
        public int inSampleSize = 1;
        /** Memory the decoder may use, in bytes (a page that needs more gives null). */
        public long inAvailableMemory = 8000L * 8000L * 4L;

        public int outWidth;
        public int outHeight;
        public int outDirectoryCount;
    }

    public static Bitmap decodeFile(File file, Options options) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); FileChannel channel = raf.getChannel()) {
            ByteBuffer buf = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            byte b0 = buf.get(0);
            buf.order(b0 == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            if (buf.getShort(2) != 42) {
                throw new IOException("Not a TIFF file: " + file);
            }
            List<Integer> directories = new ArrayList<>();
            long offset = buf.getInt(4) & 0xffffffffL;
            while (offset != 0 && offset < buf.limit() && directories.size() < 10000) {
                directories.add((int) offset);
                int count = buf.getShort((int) offset) & 0xffff;
                offset = buf.getInt((int) offset + 2 + count * 12) & 0xffffffffL;
            }
            options.outDirectoryCount = directories.size();
            int page = Math.max(0, Math.min(options.inDirectoryNumber, directories.size() - 1));
            Directory dir = new Directory(buf, directories.get(page));
            options.outWidth = dir.width;
            options.outHeight = dir.height;
            if (options.inJustDecodeBounds) {
                return null;
            }
            return decode(buf, dir, Math.max(1, options.inSampleSize), options.inAvailableMemory);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static Bitmap decode(ByteBuffer buf, Directory dir, int sample, long availableMemory) throws IOException {
        boolean supported = (dir.compression == 1 || dir.compression == 32773)
                && (dir.bitsPerSample == 8 || (dir.bitsPerSample == 1 && dir.samplesPerPixel == 1));
        if (!supported) {
            return null;
        }
        int outW = (dir.width + sample - 1) / sample;
        int outH = (dir.height + sample - 1) / sample;
        if ((long) outW * outH * 4L > availableMemory) {
            return null;
        }
        int rowBytes = dir.bitsPerSample == 1 ? (dir.width + 7) / 8 : dir.width * dir.samplesPerPixel;
        int[] pixels = new int[outW * outH];
        int y = 0;
        for (int s = 0; s < dir.stripOffsets.length && y < dir.height; s++) {
            byte[] strip = readStrip(buf, dir, s);
            for (int r = 0; r < dir.rowsPerStrip && y < dir.height; r++, y++) {
                if (y % sample != 0) {
                    continue;
                }
                int rowStart = r * rowBytes;
                if (rowStart + rowBytes > strip.length) {
                    break;
                }
                int outRow = (y / sample) * outW;
                for (int x = 0; x < dir.width; x += sample) {
                    pixels[outRow + x / sample] = pixel(dir, strip, rowStart, x);
                }
            }
        }
        return Bitmap.createBitmap(pixels, outW, outH, Bitmap.Config.ARGB_8888);
    }

    private static int pixel(Directory dir, byte[] row, int start, int x) {
        if (dir.bitsPerSample == 1) {
            boolean bit = ((row[start + x / 8] >> (7 - x % 8)) & 1) != 0;
            boolean black = dir.photometric == 0 ? bit : !bit;
            return black ? 0xff000000 : 0xffffffff;
        }
        int i = start + x * dir.samplesPerPixel;
        if (dir.samplesPerPixel >= 3) {
            int a = dir.samplesPerPixel >= 4 ? row[i + 3] & 0xff : 0xff;
            return (a << 24) | ((row[i] & 0xff) << 16) | ((row[i + 1] & 0xff) << 8) | (row[i + 2] & 0xff);
        }
        int g = row[i] & 0xff;
        if (dir.photometric == 0) {
            g = 255 - g;
        }
        return 0xff000000 | (g << 16) | (g << 8) | g;
    }

    private static byte[] readStrip(ByteBuffer buf, Directory dir, int s) {
        byte[] raw = new byte[dir.stripByteCounts[s]];
        ByteBuffer dup = buf.duplicate();
        dup.position(dir.stripOffsets[s]);
        dup.get(raw);
        if (dir.compression != 32773) {
            return raw;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length * 2);
        int i = 0;
        while (i < raw.length) {
            int n = raw[i++];
            if (n >= 0) {
                int len = Math.min(n + 1, raw.length - i);
                out.write(raw, i, len);
                i += len;
            } else if (n != -128 && i < raw.length) {
                byte value = raw[i++];
                for (int k = 0; k < 1 - n; k++) {
                    out.write(value);
                }
            }
        }
        return out.toByteArray();
    }

    /** The tags of one image file directory that decoding needs. */
    private static final class Directory {
        int width;
        int height;
        int bitsPerSample = 1;
        int compression = 1;
        int photometric = 1;
        int samplesPerPixel = 1;
        int rowsPerStrip = Integer.MAX_VALUE;
        int[] stripOffsets = new int[0];
        int[] stripByteCounts = new int[0];

        Directory(ByteBuffer buf, int offset) {
            int count = buf.getShort(offset) & 0xffff;
            for (int e = 0; e < count; e++) {
                int entry = offset + 2 + e * 12;
                int tag = buf.getShort(entry) & 0xffff;
                int type = buf.getShort(entry + 2) & 0xffff;
                int n = buf.getInt(entry + 4);
                int[] values = values(buf, entry, type, n);
                if (values.length == 0) {
                    continue;
                }
                switch (tag) {
                    case 256: width = values[0]; break;
                    case 257: height = values[0]; break;
                    case 258: bitsPerSample = values[0]; break;
                    case 259: compression = values[0]; break;
                    case 262: photometric = values[0]; break;
                    case 273: stripOffsets = values; break;
                    case 277: samplesPerPixel = values[0]; break;
                    case 278: rowsPerStrip = values[0]; break;
                    case 279: stripByteCounts = values; break;
                    default: break;
                }
            }
            if (rowsPerStrip > height) {
                rowsPerStrip = Math.max(1, height);
            }
        }

        /** SHORT (3) and LONG (4) values, inline when they fit in 4 bytes. */
        private static int[] values(ByteBuffer buf, int entry, int type, int n) {
            int size = type == 3 ? 2 : type == 4 ? 4 : 0;
            if (size == 0 || n <= 0) {
                return new int[0];
            }
            int at = size * n <= 4 ? entry + 8 : buf.getInt(entry + 8);
            int[] values = new int[n];
            for (int i = 0; i < n; i++) {
                values[i] = size == 2 ? buf.getShort(at + i * 2) & 0xffff : buf.getInt(at + i * 4);
            }
            return values;
        }
    }
}
