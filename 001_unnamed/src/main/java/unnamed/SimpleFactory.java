/*
 * create always hands back one shared factory, built when SingletonHolder is first used, while
 * every get returns a new EventsTracker.
 */
package unnamed;

public final class SimpleFactory implements TypedProvider<EventsTracker> {

    @Override
    public EventsTracker get() {
        return newInstance();
    }

    public static SimpleFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static EventsTracker newInstance() {
        return new EventsTracker();
    }

    public static final class SingletonHolder {
        public static final SimpleFactory INSTANCE = new SimpleFactory();
    }
}
