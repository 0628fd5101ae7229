/*
 * Sets the activityNavigation field of a BottomSheetDialogFragment2 to the given router.
 */
package unnamed;

public final class FieldInjector3 implements MembersInjector<BottomSheetDialogFragment2> {
  public static void injectField(BottomSheetDialogFragment2 instance,
      ContactActionRouter2 navigation) {
    instance.activityNavigation = navigation;
  }
}
