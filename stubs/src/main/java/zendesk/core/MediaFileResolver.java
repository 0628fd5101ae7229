// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.core.MediaFileResolver, the SDK's
// resolver of attachment files (only passed around by the tree's copy of the SDK's support UI module).
package zendesk.core;

public interface MediaFileResolver {
}
