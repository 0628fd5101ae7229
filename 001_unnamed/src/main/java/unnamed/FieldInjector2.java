package unnamed;

/**
 * Assigns injected dependencies directly to fields of the given TaskRelationFragment.
 */
public final class FieldInjector2 implements MembersInjector<TaskRelationFragment> {

    public static void injectFirst(TaskRelationFragment instance, ArchiveStyler injected) {
        instance.archivedMarker = injected;
    }

    public static void injectSecond(TaskRelationFragment instance, TagLimiter injected) {
        instance.tagUtils = injected;
    }

}
