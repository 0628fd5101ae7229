/*
 * Creates a SessionHandle from a request config and context plus a start response and metadata.
 */
package unnamed;

public interface SessionFactory2 {
    public SessionHandle createSession(
            RequestConfig requestConfig,
            RequestContext requestContext,
            ResponseConfig startResponse,
            MetaData startData);
}
