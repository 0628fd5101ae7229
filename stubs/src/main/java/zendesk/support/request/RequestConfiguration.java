// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.request.RequestConfiguration:
// the ticket form and fields that a new ticket screen starts with.
package zendesk.support.request;

import java.util.List;

import zendesk.support.CustomField;

public class RequestConfiguration {
    final Long ticketFormId;
    final List<CustomField> customFields;

    RequestConfiguration(Long ticketFormId, List<CustomField> customFields) {
        this.ticketFormId = ticketFormId;
        this.customFields = customFields;
    }

    public static class Builder {
        private Long ticketFormId;
        private List<CustomField> customFields;

        public Builder withTicketForm(long ticketFormId, List<CustomField> customFields) {
            this.ticketFormId = ticketFormId;
            this.customFields = customFields;
            return this;
        }

        public RequestConfiguration config() {
            return new RequestConfiguration(ticketFormId, customFields);
        }
    }
}
