/*
 * Publishes compile-time build constants for one package: an application id, a release build type,
 * a debug flag and a version name.
 */
package app.config.vehicleinformation;

public final class VehicleInformationBuildConfig {
  public static final String APPLICATION_ID = "com.example.pims.vehicleinformation";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "1.0.2";
}
