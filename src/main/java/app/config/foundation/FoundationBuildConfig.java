/*
 * Publishes compile-time build constants for one package: an application id, a build type string,
 * a debug flag and a version name.
 */
package app.config.foundation;

public final class FoundationBuildConfig {
  public static final String APPLICATION_ID = "com.example.mmx.foundation";

  public static final String BUILD_TYPE = "lintOptions";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "1.12.45";
}
