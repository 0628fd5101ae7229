// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.RequestProvider: files tickets.
// No support desk is reachable from this build, so creating a ticket reports an error.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public class RequestProvider {
    RequestProvider() {
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        if (callback == null) {
            return;
        }
        callback.onError(new ErrorResponse() {
            @Override
            public String getReason() {
                return "No support desk is reachable from this build";
            }

            @Override
            public String getResponseBody() {
                return "";
            }
        });
    }
}
