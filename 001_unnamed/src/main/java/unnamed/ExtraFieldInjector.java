package unnamed;

public final class ExtraFieldInjector implements MembersInjector<DeleteAccountFragment> {
    /**
     * Writes the fragment's navigation field directly, replacing any earlier value.
     */
    public static void injectField(DeleteAccountFragment instance, FragmentNavigator2 field) {
        instance.navigation = field;
    }
}
