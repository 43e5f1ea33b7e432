/*
 * Publishes compile-time build constants: an application id, a build type string, a debug flag and
 * a version name.
 */
package app.config.o2x;

public final class O2xBuildConfig {
  public static final String APPLICATION_ID = "com.example.pims.o2x";

  public static final String BUILD_TYPE = "lintOptions";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "1.0.14";
}
