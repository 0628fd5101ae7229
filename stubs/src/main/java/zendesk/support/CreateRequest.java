// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.CreateRequest: a new ticket.
package zendesk.support;

import java.util.List;

public class CreateRequest {
    private String subject;
    private String description;
    private List<CustomField> customFields;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }
}
