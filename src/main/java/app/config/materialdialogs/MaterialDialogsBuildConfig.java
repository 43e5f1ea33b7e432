/*
 * Publishes compile-time build constants for one package: application id, build type, flavor,
 * version code, version name and a debug flag.
 */
package app.config.materialdialogs;

public final class MaterialDialogsBuildConfig {
  public static final String APPLICATION_ID = "com.afollestad.materialdialogs";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 262;

  public static final String VERSION_NAME = "3.3.0";

  public static final boolean DEBUG = false;

  /**
   * Holds the same value as APPLICATION_ID, and because it is marked deprecated, any reference to
   * it draws a compiler warning.
   */
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.afollestad.materialdialogs";
}
