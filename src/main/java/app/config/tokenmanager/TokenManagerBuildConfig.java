/*
 * Publishes compile-time build constants: an application id, a release build type, a debug flag
 * and a version name string.
 */
package app.config.tokenmanager;

public final class TokenManagerBuildConfig {
  public static final String APPLICATION_ID = "com.example.pims.tokenmanager";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "1.1.0-SPS";
}
