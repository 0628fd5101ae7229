/*
 * Bundles a conversation's message items, state and config in final fields that are read through
 * getters; the list is kept as passed, not copied, and the csatState argument becomes state.
 */
package unnamed;

import java.util.List;

public class ItemsHolder {
    public final List<zendesk.classic.messaging.n.h> items;
    public final ConversationState state;
    public final ConversationConfig config;

    public ItemsHolder(List<zendesk.classic.messaging.n.h> items, ConversationState csatState, ConversationConfig config) {
        this.items = items;
        this.state = csatState;
        this.config = config;
    }

    public ConversationState getState() {
        return this.state;
    }

    public List<zendesk.classic.messaging.n.h> getItems() {
        return this.items;
    }

    public ConversationConfig getConfig() {
        return this.config;
    }
}
