package unnamed;

public final class ImagePickerFragmentMembersInjector implements MembersInjector<ImagePickerFragment> {
    /**
     * Assigns the field directly. The fragment's rxPermissions stays unset until this runs.
     */
    public static void injectRxPermissions(ImagePickerFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
