/*
 * Static setters that each write one dependency straight into a field of a FeedFragment, covering
 * ten fields. These are five navigation fields, a ColumnPickerDialog.Listener, RxPermissions, a
 * RelativeDateFormatter, a TagLimiter and a TaskViewStateAdapter. Nothing ties the calls together,
 * so they may run in any order.
 */
package unnamed;

import ai.sync.calls.calls.feed.FeedFragment;

public final class FeedMembersInjector {
    /**
     * No setter checks for null or returns a value. Calling one twice simply overwrites the field,
     * and passing null sets it to null.
     */
    public static void injectActivityNavigation(FeedFragment instance, ContactActionRouter2 activityNavigation) {
        instance.activityNavigation = activityNavigation;
    }

    public static void injectBoardNavigation(FeedFragment instance, NavigationDelegate boardNavigation) {
        instance.boardNavigation = boardNavigation;
    }

    public static void injectFeedNavigation(FeedFragment instance, ContactNavigator2 feedNavigation) {
        instance.feedNavigation = feedNavigation;
    }

    public static void injectFragmentNavigation(FeedFragment instance, DialogLauncher fragmentNavigation) {
        instance.fragmentNavigation = fragmentNavigation;
    }

    public static void injectMainNavigation(FeedFragment instance, DrawerOpener mainNavigation) {
        instance.mainNavigation = mainNavigation;
    }

    public static void injectMoveToListenerFragmentDelegate(FeedFragment instance, ColumnPickerDialog.Listener moveToListenerFragmentDelegate) {
        instance.moveToListenerFragmentDelegate = moveToListenerFragmentDelegate;
    }

    public static void injectRxPermissions(FeedFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }

    public static void injectSinceTimeHelper(FeedFragment instance, RelativeDateFormatter sinceTimeHelper) {
        instance.sinceTimeHelper = sinceTimeHelper;
    }

    public static void injectTagsUtils(FeedFragment instance, TagLimiter tagsUtils) {
        instance.tagsUtils = tagsUtils;
    }

    public static void injectTaskViewStateAdapter(FeedFragment instance, TaskViewStateAdapter taskViewStateAdapter) {
        instance.taskViewStateAdapter = taskViewStateAdapter;
    }
}
