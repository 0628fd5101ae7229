/*
 * Callback taking a request id string and its ResultData.
 */
package unnamed;

public interface ResultListener2 {
    public void onResult(final String requestId, final ResultData result);
}
