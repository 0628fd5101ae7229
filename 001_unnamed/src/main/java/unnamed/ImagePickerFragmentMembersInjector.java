/*
 * Members injector for ImagePickerFragment. injectMembers pulls an RxPermissions from its
 * provider, and injectRxPermissions assigns it directly to the fragment's rxPermissions field. The
 * static method also lets a caller inject an instance it already holds.
 */
package unnamed;

public final class ImagePickerFragmentMembersInjector implements MembersInjector<ImagePickerFragment> {
    private final Provider2<RxPermissions> rxPermissionsProvider;

    public ImagePickerFragmentMembersInjector(Provider2<RxPermissions> rxPermissionsProvider) {
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(ImagePickerFragment instance) {
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    public static void injectRxPermissions(ImagePickerFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
