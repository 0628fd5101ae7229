/*
 * Fills two fields of a TaskRelationFragment from providers: archivedMarker gets an ArchiveStyler
 * and tagUtils a TagLimiter. injectMembers asks each provider for a value on every call, first
 * then second, while the static inject methods each do a single assignment and can be called
 * directly.
 */
package unnamed;

public final class FieldInjector2 implements MembersInjector<TaskRelationFragment> {
    private final Provider2<ArchiveStyler> firstProvider;

    private final Provider2<TagLimiter> secondProvider;

    public FieldInjector2(Provider2<ArchiveStyler> firstProvider, Provider2<TagLimiter> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public void injectMembers(TaskRelationFragment instance) {
        injectFirst(instance, firstProvider.get());
        injectSecond(instance, secondProvider.get());
    }


    public static void injectFirst(TaskRelationFragment instance, ArchiveStyler injected) {
        instance.archivedMarker = injected;
    }

    public static void injectSecond(TaskRelationFragment instance, TagLimiter injected) {
        instance.tagUtils = injected;
    }

}
