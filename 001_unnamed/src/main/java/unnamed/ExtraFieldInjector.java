/*
 * Fills the navigation field of a DeleteAccountFragment with a FragmentNavigator2 taken fresh from
 * a provider on each injectMembers call.
 */
package unnamed;

public final class ExtraFieldInjector implements MembersInjector<DeleteAccountFragment> {
    private final Provider2<FragmentNavigator2> fieldProvider;

    public ExtraFieldInjector(Provider2<FragmentNavigator2> fieldProvider) {
        this.fieldProvider = fieldProvider;
    }

    @Override
    public void injectMembers(DeleteAccountFragment instance) {
        injectField(instance, fieldProvider.get());
    }

    /**
     * Assigns directly, overwriting any earlier value, and needs no provider.
     */
    public static void injectField(DeleteAccountFragment instance, FragmentNavigator2 field) {
        instance.navigation = field;
    }
}
