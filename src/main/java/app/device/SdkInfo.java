/*
 * Holds four SDK description strings with getters and setters, and renders them either as a
 * one-line string or as a framed multi-line block for logs.
 */
package app.device;

/**
 * Information about the Car Easy Apps library or framework.
 */
public class SdkInfo {

  /**
   * The date
   */
  public String date;
  /**
   * The build
   */
  public String build;

  /**
   * The version
   */
  public String version;
  /**
   * The revision
   */
  public String revision;

  public String getDate() {
    return this.date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getBuild() {
    return this.build;
  }

  public void setBuild(String build) {
    this.build = build;
  }

  public String getVersion() {
    return this.version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getRevision() {
    return this.revision;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  @Override
  public String toString() {
    // Null fields print as the text null inside the quotes, so a null version gives version =
    // 'null'.
    return "CarEasyAppsInfo{" +
            "date = '" + date + '\'' + "," +
            "build = '" + build + '\'' + "," +
            "version = '" + version + '\'' + "," +
            "revision = '" + revision + '\'' +
            '}';
  }

  /**
   * Formats the SDK information in a readable string
   */
  public String format() {
    // Starts and ends with the platform line separator so the block sits on its own lines when
    // appended to other log text; fields appear as build, date, revision, version, which differs
    // from the toString order.
    return System.lineSeparator() + "------------------- CarEasyApps SDK Information ---------------------" + System.lineSeparator()
            + "                    Build: " + build + System.lineSeparator()
            + "                    Date: " + date + System.lineSeparator()
            + "                    Revision: " + revision + System.lineSeparator()
            + "                    Version: " + version + System.lineSeparator()
            + "---------------------------------------------------------------------" + System.lineSeparator();
  }
}
