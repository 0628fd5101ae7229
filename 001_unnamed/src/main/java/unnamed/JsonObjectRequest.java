/*
 * Builds requests whose body is a JSONObject's text and parses the response bytes back into a
 * JSONObject. The constructors differ only in how the method code and body are chosen, and all
 * hand off to JsonRequest. Parsing decodes the bytes with the charset taken from the response
 * headers, falling back to "utf-8", and attaches cache data from the same response.
 */
package unnamed;

import com.android.volley.ParseError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {
  /** Uses method 1 when a body is given and method 0 otherwise. */
  @Deprecated
  public JsonObjectRequest(
      final String url,
      JSONObject jsonObject,
      Response.Listener<JSONObject> responseListener,
      Response.ErrorListener errorListener) {
    super(
        jsonObject == null ? 0 : 1,
        url,
        jsonObject == null ? null : jsonObject.toString(),
        responseListener,
        errorListener);
  }

  @Override
  public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
    // A bad charset name or text that is not a JSON object becomes an error response wrapping
    // ParseError instead of an escaping exception.
    try {
      return Response.success(
          new JSONObject(
              new String(
                  networkResponse.data,
                  HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"))),
          HttpHeaderParser.parseCacheHeaders(networkResponse));
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JSONException e) {
      return Response.error(new ParseError(e));
    }
  }

  public JsonObjectRequest(
      String url,
      Response.Listener<JSONObject> responseListener,
      Response.ErrorListener errorListener) {
    super(0, url, null, responseListener, errorListener);
  }

  public JsonObjectRequest(
      int method,
      String url,
      JSONObject jsonObject,
      Response.Listener<JSONObject> responseListener,
      Response.ErrorListener errorListener) {
    super(method, url, jsonObject == null ? null : jsonObject.toString(), responseListener, errorListener);
  }
}
