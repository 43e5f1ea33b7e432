/*
 * Unchecked exception that declares no members beyond those inherited from RuntimeException.
 */
package app.device;

public class AppRuntimeException extends RuntimeException {


}
