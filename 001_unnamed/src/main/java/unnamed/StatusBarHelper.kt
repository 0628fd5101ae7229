package unnamed

/**
 * Screens that colour the status bar call it StatusBarHelper.setStatusBarColor(activity, color);
 * it is WindowInsetsHelper2.
 */
typealias StatusBarHelper = WindowInsetsHelper2
