package unnamed;

/**
 * Specifies which order a graph is traversed in.
 */
public enum TraversalOrder {
    /**
     * Visits a node's descendants before its siblings.
     */
    DEPTH_FIRST,

    /**
     * Visits every node at one depth before going deeper.
     */
    BREADTH_FIRST;

    private TraversalOrder() {
    }
}
