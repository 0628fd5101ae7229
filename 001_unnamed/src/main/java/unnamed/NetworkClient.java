/*
 * Runs a request and returns its NetworkResponse, or throws VolleyError when the request fails.
 */
package unnamed;

import com.android.volley.VolleyError;

public interface NetworkClient {
    NetworkResponse performRequest(Request2<?> request) throws VolleyError;
}
