/*
 * STAND-IN for the device camera (a device, not rebuilt): where the app scans a VIN bar code or a QR code,
 * this hands the scanner the code that the run provides in the system property "scan.code" (none: the real
 * camera preview is used).
 */
package stub.camera;

public final class ScannedCode {
    public static final String PROPERTY = "scan.code";

    private ScannedCode() {}

    /** The code the run provides, or null. */
    public static String provided() {
        String code = System.getProperty(PROPERTY);
        return code == null || code.isEmpty() ? null : code;
    }
}
