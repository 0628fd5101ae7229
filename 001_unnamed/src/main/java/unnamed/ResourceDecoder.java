package unnamed;

import java.io.IOException;

/**
 * T is the source type and Z the decoded type. Both checking and decoding may fail with
 * IOException.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns {@code true} if this decoder can decode the given source.
     */
    boolean handles(T source, DecodeOptions options) throws IOException;

    /**
     * Decodes the given source into a resource.
     *
     * @param source  The data from which to decode the resource.
     * @param width   The requested width in pixels.
     * @param height  The requested height in pixels.
     * @param options The options to apply when decoding.
     */
    RecyclableResource<Z> decode(T source, int width, int height,
        DecodeOptions options) throws IOException;
}
