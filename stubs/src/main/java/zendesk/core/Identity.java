// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.core.Identity: who talks to support.
package zendesk.core;

public interface Identity {
}
