package com.tormetia.leader.common;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A coupon is either one of the fixed named codes or 7 bytes (nonce, type, expiry day, extra data,
 * checksum) written as dash-grouped hex, e.g. "0123-4567-89AB-CD".
 */
public class Coupon {
    public static final byte COUPON_TYPE_FREE_DAYS = 0;
    public static final byte COUPON_TYPE_FREE_DAYS_LIKE_PURCHASE = 1;
    public static final byte COUPON_TYPE_DISCOUNT_YEARLY = 2;
    public static final byte COUPON_TYPE_DISCOUNT_MONTHLY = 3;
    private static final int DATA_LEN = 6;

    /**
     * Must stay in ascending character order because hexToBytes looks digits up with binarySearch.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    private String couponString = null;
    private byte nonce = 0;
    private byte couponType = 0;
    private Date expireDate = null;
    private short extraData = 0;
    private boolean isValid = false;

    public Coupon(byte couponType,
            Date expireDate,
            short extraData,
            byte nonce) {

        this.couponType = couponType;
        // Rounds through the day count so the stored expiry matches what decoding the generated
        // string yields.
        this.expireDate = shortToDate(dateToShort(expireDate));
        this.extraData = extraData;
        this.nonce = nonce;
        this.isValid = true;
    }

    /**
     * On empty, unknown or corrupt input, isValid stays false and the expiry stays at the epoch.
     */
    public Coupon(String couponString) {
        this.couponString = null;
        this.couponType = 0;
        this.expireDate = new Date(0);
        this.extraData = 0;
        this.nonce = 0;

        if (TextUtils.isEmpty(couponString)) {
            return;
        }

        // Matching is case-insensitive because the input is upper-cased before comparison.
        this.couponString = couponString.toUpperCase();
        switch (this.couponString) {
            // The TRY codes and FACEBOOKSHARE carry a null expiry, so isExpired is always false
            // for them.
            case "TRY-10D":
                this.couponType = COUPON_TYPE_FREE_DAYS_LIKE_PURCHASE;
                this.expireDate = null;
                this.extraData = 10;
                this.isValid = true;
                return;
            case "TRY-30D":
                this.couponType = COUPON_TYPE_FREE_DAYS_LIKE_PURCHASE;
                this.expireDate = null;
                this.extraData = 30;
                this.isValid = true;
                return;
            case "FACEBOOKSHARE":
                this.couponType = COUPON_TYPE_FREE_DAYS_LIKE_PURCHASE;
                this.expireDate = null;
                this.extraData = 3;
                this.isValid = true;
                return;
            case "NY2018": {
                this.couponType = COUPON_TYPE_FREE_DAYS;
                // Calendar months are zero-based. The current time zone and milliseconds are kept
                // from getInstance.
                Calendar calendar = Calendar.getInstance();
                calendar.set(2018, 3, 1, 0, 0, 0);
                this.expireDate = calendar.getTime();
                this.extraData = 365;
                this.isValid = true;
                return;
            }
            case "MONDIAL2018": {
                this.couponType = COUPON_TYPE_FREE_DAYS;
                Calendar calendar = Calendar.getInstance();
                calendar.set(2018, 6, 21, 0, 0, 0);
                this.expireDate = calendar.getTime();
                this.extraData = 93;
                this.isValid = true;
                return;
            }
            case "NY2019": {
                this.couponType = COUPON_TYPE_FREE_DAYS_LIKE_PURCHASE;
                Calendar calendar = Calendar.getInstance();
                calendar.set(2019, 0, 15, 0, 0, 0);
                this.expireDate = calendar.getTime();
                this.extraData = 60;
                this.isValid = true;
                return;
            }
            case "RR/07/2019": {
                this.couponType = COUPON_TYPE_FREE_DAYS_LIKE_PURCHASE;
                Calendar calendar = Calendar.getInstance();
                calendar.set(2019, 7, 10, 0, 0, 0);
                this.expireDate = calendar.getTime();
                this.extraData = 60;
                this.isValid = true;
                return;
            }
        }

        // Non-hex or odd-length input comes back empty and fails this length check. Dashes are
        // ignored.
        byte[] dataBytes = hexToBytes(this.couponString);
        if (dataBytes.length != (DATA_LEN + 1)) {
            return;
        }

        ByteBuffer bb = ByteBuffer.wrap(dataBytes);
        byte nonce = (byte) bb.get();
        // array() is the same backing array bb reads from, so the unmixing below is seen by the
        // following gets.
        byte[] decodedData = bb.array();
        for (int i = 1; i < decodedData.length; i++) {
            // Undoes the per-byte offset added by getCouponString, wrapping modulo 256. For
            // example, nonce 2 at index 1 subtracts 2*7*6 = 84.
            decodedData[i] -= (nonce * 7 * (i + 5));
        }

        byte couponType = bb.get();
        Date expireDate = shortToDate(bb.getShort());
        short extraData = bb.getShort();
        byte checksum = bb.get();
        // The checksum covers the nonce and the unmixed payload, not the checksum byte itself.
        if (checksum != calcChecksum(bb.array())) {
            return;
        }

        this.nonce = nonce;
        this.couponType = couponType;
        this.expireDate = expireDate;
        this.extraData = extraData;
        this.isValid = true;
    }

    /**
     * Returns the entered text when there is one, even for an invalid coupon. Otherwise it encodes
     * the fields and caches the result.
     */
    public String getCouponString() {
        if (!TextUtils.isEmpty(this.couponString)) {
            return this.couponString;
        }

        ByteBuffer bb = ByteBuffer.allocate(DATA_LEN + 1)
                .put(this.nonce)
                .put(this.couponType)
                .putShort(dateToShort(this.expireDate))
                .putShort(this.extraData);
        // The checksum is taken before mixing. The loop below then offsets it along with every
        // byte except the nonce.
        byte checksum = calcChecksum(bb.array());
        bb.put(checksum);
        byte[] encodedData = bb.array();
        for (int i = 1; i < encodedData.length; i++) {
            encodedData[i] += (nonce * 7 * (i + 5));
        }

        this.couponString = bytesToHex(bb.array());
        return this.couponString;
    }

    public short getExtraData() {
        return this.extraData;
    }

    public byte getCouponType() {
        return this.couponType;
    }

    public Date getExpireDate() {
        return this.expireDate;
    }

    public boolean isExpired() {
        return (this.expireDate != null) && (this.expireDate.before(new Date()));
    }

    public boolean isValid() {
        return this.isValid;
    }

    /**
     * Counts days from the base date in GMT and clamps negative counts to the base date. MONTH 1
     * is the second month because months are zero-based; dateToShort uses the same base.
     */
    private static Date shortToDate(short daysAfter2000) {
        daysAfter2000 = (daysAfter2000 < 0) ? 0 : daysAfter2000;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, daysAfter2000);

        return calendar.getTime();
    }

    /**
     * Inverse of shortToDate: whole GMT days since the base date, with the time of day dropped.
     * Null maps to 0.
     */
    private static short dateToShort(Date date) {
        if (date == null) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar calendar2000 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar2000.set(Calendar.YEAR, 2000);
        calendar2000.set(Calendar.MONTH, 1);
        calendar2000.set(Calendar.DAY_OF_MONTH, 1);
        calendar2000.set(Calendar.HOUR_OF_DAY, 0);
        calendar2000.set(Calendar.MINUTE, 0);
        calendar2000.set(Calendar.SECOND, 0);
        calendar2000.set(Calendar.MILLISECOND, 0);

        long diff = calendar.getTimeInMillis() - calendar2000.getTimeInMillis();
        // There are 86,400,000 ms per day. The quotient is truncated and narrowed to a short.
        return (short)(diff / (60 * 60 * 24 * 1000));
    }

    /**
     * Sums the first DATA_LEN bytes with byte overflow wrapping, giving the sum modulo 256 as a
     * signed byte.
     */
    private static byte calcChecksum(byte[] data) {
        byte checksum = 0;

        for (int i = 0; i < DATA_LEN; i++) {
            checksum += data[i];
        }

        return checksum;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();

        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            // Inserts a dash before every even byte index, so each block holds two bytes (four hex
            // digits).
            if ((j != 0) && (j % 2 == 0)) {
                result.append('-');
            }
            result.append(hexArray[v >>> 4]);
            result.append(hexArray[v & 0x0F]);
        }

        return result.toString();
    }

    private static byte[] hexToBytes(String hex) {
        hex = hex.replace("-", "").toUpperCase();
        final int len = hex.length();

        if ((len % 2) != 0) {
            return new byte[0];
        }

        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int hi = Arrays.binarySearch(hexArray, hex.charAt(i));
            int lo = Arrays.binarySearch(hexArray, hex.charAt(i + 1));
            if ((hi < 0) || (lo < 0)) {
                return new byte[0];
            }
            // hi and lo are digit values because hexArray is indexed by value.
            data[i / 2] = (byte) ((hi * 16) + lo);
        }

        return data;
    }
}
