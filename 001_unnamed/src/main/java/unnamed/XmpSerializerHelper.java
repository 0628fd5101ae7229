/*
 * Writes XMP metadata to a stream through XmpRdfSerializer, using default XmpSerializeOptions when
 * options is null.
 */
package unnamed;

import com.itextpdf.xmp.XMPException;

import java.io.OutputStream;

public class XmpSerializerHelper {
    public static void serialize(XmpMetadata metadata, OutputStream stream, XmpSerializeOptions options) throws XMPException {
        if (options == null) {
            options = new XmpSerializeOptions();
        }
        // When sorting is requested, metadata.sort() runs on the caller's own object before
        // anything is written.
        if (options.getSort()) {
            metadata.sort();
        }
        new XmpRdfSerializer().serialize(metadata, stream, options);
    }
}
