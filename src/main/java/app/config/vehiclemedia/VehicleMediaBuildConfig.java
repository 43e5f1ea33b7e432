/*
 * Publishes compile-time build constants: an application id, a release build type, a debug flag
 * and a version name string.
 */
package app.config.vehiclemedia;

public final class VehicleMediaBuildConfig {
  public static final String APPLICATION_ID = "com.example.pims.vehiclemedia";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "1.0.18";
}
