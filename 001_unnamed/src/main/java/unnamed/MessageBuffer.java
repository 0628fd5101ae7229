/*
 * Holds a manager reference plus two lists of message items and events. The constructor creates
 * both lists empty. Events only accumulate through addEvent, while setMessages replaces the whole
 * message list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MessageBuffer {
    /**
     * Orders entries by the natural ordering of their sort keys.
     */
    public static final Comparator<MessageEntry> comparator = new Comparator<MessageEntry>() {
        @Override
        public int compare(MessageEntry arg0, MessageEntry arg1) {
            return arg0.getSortKey().compareTo(arg1.getSortKey());
        }
    };

    public final zendesk.classic.messaging.m manager;
    
    public final List<zendesk.classic.messaging.n> messages;
    
    public final List<zendesk.classic.messaging.f> events;

    public MessageBuffer(zendesk.classic.messaging.m manager) {
        this.manager = manager;
        messages = new ArrayList<>();
        events = new ArrayList<>();
    }

    public void addEvent(final zendesk.classic.messaging.f event) {
        // Events are appended in arrival order and never removed by this class.
        events.add(event);
    }

    /**
     * The list is cleared first, so any input the isNotEmpty check rejects leaves it empty.
     * Otherwise the elements are copied into the internal list, and later changes to the caller's
     * list do not affect it.
     */
    public void setMessages(List<zendesk.classic.messaging.n> messages) {
        this.messages.clear();
        if (CollectionUtils.isNotEmpty(messages)) {
            this.messages.addAll(messages);
        }
    }
}
