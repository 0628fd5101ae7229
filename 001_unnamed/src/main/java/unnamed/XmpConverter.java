/*
 * Converts between primitive values and strings for XMP metadata, and forwards property copying
 * and application to XmpProperties. Numbers become strings through the standard Java toString
 * methods, booleans become True or False, byte arrays become Base64 text via Base64Codec, and
 * dates go through XmpSerializer.
 */
package unnamed;

import com.itextpdf.xmp.XMPException;

public class XmpConverter {

    /**
     * Delegates with deleteEmptyValues fixed to false; use copyPropertiesWithOptions to set it.
     */
    public static void copyProperties(XmpMetaData xmpMetaData, XmpMetaData xmpMetaData2, boolean replaceExisting, boolean excludeInternalProperties) throws XMPException {
        XmpProperties.copyProperties(xmpMetaData, xmpMetaData2, replaceExisting, excludeInternalProperties, false);
    }

    public static void copyPropertiesWithOptions(XmpMetaData xmpMetaData, XmpMetaData xmpMetaData2, boolean replaceExisting, boolean excludeInternalProperties, boolean deleteEmptyValues) throws XMPException {
        XmpProperties.copyProperties(xmpMetaData, xmpMetaData2, replaceExisting, excludeInternalProperties, deleteEmptyValues);
    }

    public static String doubleToString(double value) {
        return Double.toString(value);
    }

    public static String booleanToString(boolean value) {
        // true gives True and false gives False, capitalized words rather than the lowercase
        // output of Boolean.toString.
        String str = "True";
        if (value) {
            return str;
        }
        return "False";
    }

    public static MutableCalendarDate stringToValue(String value) throws XMPException {
        // Null or empty input is logged and returns null without reaching XmpSerializer.parse.
        if (value == null || value.length() == 0) {
            XmpLogger.log("Empty convert-string", 5);
            return null;
        }
        return XmpSerializer.parse(value);
    }

    public static String serializeValue(MutableCalendarDate date) {
        return XmpSerializer.format(date);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String longToString(long value) {
        return Long.toString(value);
    }

    public static String bytesToString(byte[] bytes) {
        return new String(Base64Codec.encode(bytes));
    }

    public static void applyProperty(XmpMetaData metaData, String propertyName, String schemaURI, boolean writeAlias, boolean externalData) throws XMPException {
        XmpProperties.applyProperty(metaData, propertyName, schemaURI, writeAlias, externalData);
    }
}
