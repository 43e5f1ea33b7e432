/*
 * Fixed build constants: package identifier, debug flag off, release build type.
 */
package app.navigation;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.obreno.cd2.careasyapps_navigation_component";
  public static final boolean IS_DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
