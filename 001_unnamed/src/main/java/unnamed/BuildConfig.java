package unnamed;

/**
 * The build constants that the Android build generates for the app: this is a release build, and
 * it carries no AppsFlyer developer key (no AppsFlyer account is set up for it), so AppsFlyer gets
 * an empty key.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  private static final String APPS_FLYER_DEV_KEY = "";

  private BuildConfig() {
  }

  public static String getAppsFlyerDevKey() {
    return APPS_FLYER_DEV_KEY;
  }
}
