/*
 * Methods come in matching begin and end pairs for arrays and objects, plus a name call for object
 * members and value overloads covering String, primitive and boxed boolean, long, double, Number,
 * an explicit null and raw text. setIndent and setLenient adjust how the writer behaves, getPath
 * returns a String, and jsonValue hands an Object to a supplied ValueAdapter. Every token method
 * declares IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes JSON one token at a time; the writing methods return a writer so calls can be chained.
 */
public interface JsonWriter2
{
     public JsonWriter2 beginArray() throws IOException;

     public JsonWriter2 endArray() throws IOException;

     public JsonWriter2 beginObject() throws IOException;

     public JsonWriter2 name(String name) throws IOException;

     public JsonWriter2 endObject() throws IOException;

     public JsonWriter2 value(String value) throws IOException;

     public JsonWriter2 nullValue() throws IOException;

     public JsonWriter2 value(boolean value) throws IOException;

     public JsonWriter2 value(Boolean value) throws IOException;

     public JsonWriter2 value(long value) throws IOException;

     public JsonWriter2 value(double value) throws IOException;

     public JsonWriter2 value(Number value) throws IOException;

     public JsonWriter2 rawValue(String value) throws IOException;

     public void setIndent(String indent);

      public void setLenient(boolean lenient);

    public String getPath();

     public JsonWriter2 jsonValue(ValueAdapter type, Object value) throws IOException;

}
