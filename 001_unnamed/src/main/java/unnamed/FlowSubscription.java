package unnamed;

/**
 * Subscription handle with two operations: requesting a count of items and cancelling.
 */
public interface FlowSubscription {
    public abstract void request(long count);
    public abstract void cancel();
}
