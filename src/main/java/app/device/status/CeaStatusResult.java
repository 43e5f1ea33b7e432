package app.device.status;

import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKErrors;

import java.util.ArrayList;
import java.util.List;

/**
 * A status code with its description and the results that caused it.
 */
public class CeaStatusResult {
    public int code;
    public String description;
    public Throwable exception;
    public List<CeaStatusResult> causes = new ArrayList<>();

    public CeaStatusResult(int code) {
        this(code, null);
    }

    public CeaStatusResult(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public CeaStatusResult(CEACommunicationsStatus status) {
        this(status.getCode(), status.getDescription());
    }

    public CeaStatusResult(CEASDKErrors error, Throwable exception) {
        this(error.getCode(), error.getDescription());
        this.exception = exception;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public List<CeaStatusResult> getErrors() {
        return causes;
    }

    public void setErrors(List<CeaStatusResult> errors) {
        causes = errors != null ? errors : new ArrayList<>();
    }

    public void addCause(CeaStatusResult cause) {
        causes.add(cause);
    }

    @Override
    public String toString() {
        return "CeaStatusResult{" + code + (description != null ? " " + description : "") + (causes.isEmpty() ? "" : " causes=" + causes) + "}";
    }
}
