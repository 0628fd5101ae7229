// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.Request: a ticket as the desk holds it.
package zendesk.support;

public class Request {
    private final String id;
    private final String subject;

    Request(String id, String subject) {
        this.id = id;
        this.subject = subject;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public String toString() {
        return "Request{id=" + id + ", subject=" + subject + "}";
    }
}
