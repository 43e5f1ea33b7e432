/*
 * Holds compile-time feature flags and a version code; as static final constants, their values are
 * inlined wherever they are referenced.
 */
package app.alert.navigation;

public final class FeatureFlags {
  public static final int VERSION_CODE = 1104;

  public static final boolean DEBUG = false;

  public static final boolean ENABLE_LOGGING = false;

  public static final boolean ENABLE_MOCK_DATA = false;

  public static final boolean ENABLE_ANALYTICS = true;

  public static final boolean ENABLE_CRASH_REPORTS = true;
}
