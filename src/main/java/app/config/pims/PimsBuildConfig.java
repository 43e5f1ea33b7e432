/*
 * Publishes compile-time build constants: an application id, a release build type, a debug flag
 * and a version name.
 */
package app.config.pims;

public final class PimsBuildConfig {
  public static final String APPLICATION_ID = "com.example.pims.pims";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "2.6.6-SPS";
}
