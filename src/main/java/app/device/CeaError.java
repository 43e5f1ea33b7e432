package app.device;

import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import app.device.status.CeaStatusResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bean used to represent the status of an operation
 *
 */
public class CeaError {
  /**
   * Error or Status code
   */
  public int code = -1;
  /**
   * Error or Status description
   */
  public String description = "";

  /**
   * Never null through setErrors, because a null argument keeps the current list.
   */
  public List<CeaStatusResult> errors = new ArrayList<>();

  /**
   * Extra Error information
   */
  public Map<String, Object> extras = new HashMap<String, Object>();

  /**
   * Creates new CeaError object.
   *
   * @param code Error or Status code.
   */
  public CeaError(int code) {
    // Leaves description null, unlike the empty default of the other paths.
    this(code, null);
  }

  /**
   * Creates new CeaError object.
   *
   * @param status Error or Status.
   */
  public CeaError(CEACommunicationsStatus status) {
    // Both code and description are taken from the status, which must not be null.
    this.code = status.getCode();
    this.description = status.getDescription();
  }

  /**
   * Creates new CeaError object.
   *
   * @param code        Error or Status code.
   * @param description Error or Status description.
   */
  public CeaError(int code, String description) {
    this.code = code;
    this.description = description;
  }

  /**
   * Error or Status code
   */
  public int getCode() {
    return this.code;
  }

  /**
   * Error or Status code
   */
  public void setCode(int code) {
    this.code = code;
  }

  /**
   * Error or Status description
   */
  public String getDescription() {
    return this.description;
  }

  /**
   * Error or Status description
   */
  public void setDescription(String description) {
    this.description = description;
  }


  /**
   * Extra Error information
   */
  public Map<String, Object> getExtras() {
    return this.extras;
  }

  /**
   * Extra Error information
   */
  public void setExtras(Map<String, Object> extras) {
    // Accepts null, unlike setErrors, so getExtras may then return null.
    this.extras = extras;
  }

  public List<CeaStatusResult> getErrors() {
    return errors;
  }

  public void setErrors(List<CeaStatusResult> errors) {
    if (errors !=null) {
      this.errors = errors;
    }
  }

  public void addError(CeaStatusResult error) {
    this.errors.add(error);
  }

}
