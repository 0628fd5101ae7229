/*
 * Contract for JSON serialization: writing and reading typed values through Writer and Reader,
 * writing and reading whole trees through streams, and turning a string-keyed map into a JSON
 * string.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

public interface JsonCodec {
    public <T> void writeValue(T value, Writer writer) throws IOException;

    public <T> T readValue(Reader reader, Class<T> valueType);

    public <T, R> T readValueWithType(Reader reader, Class<T> valueType, ReadTypeRef<R> readTypeRef);

    public void writeTree(JsonTree jsonTree, OutputStream stream) throws Exception;

    public JsonTree readTree(InputStream stream);

    public String toJson(Map<String, Object> map) throws Exception;
}
