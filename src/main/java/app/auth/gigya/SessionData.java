package app.auth.gigya;

/**
 * The sign-in of the running session (VehicleRepository.sessionData()): the Gigya UID, the login
 * type and secret kept for the biometric sign-in, and the provider the user signed in with.
 */
public class SessionData {
    private String uid = "";
    private String login = "";
    private String password = "";
    private String loginProvider = "";

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getLogin() { return login; }

    public void setLogin(String login) { this.login = login; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getLoginProvider() { return loginProvider; }

    public void setLoginProvider(String loginProvider) { this.loginProvider = loginProvider; }
}
