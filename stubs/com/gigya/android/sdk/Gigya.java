// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls.
// A sign-in service is not rebuilt here: this plain stand-in keeps, in memory, the accounts it is
// given (register) and the current session. Login with a known login id and its password sets a
// valid session; an unknown login id or a wrong or empty password answers a GigyaError; logout
// clears the session; send(api, params, ...) answers from what it holds, or with a GigyaError.
// Callbacks are answered at once, on the caller's thread.
package com.gigya.android.sdk;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Gigya<T extends GigyaAccount> {
    /** The error codes of this stand-in (its own numbering: HTTP status times 1000 plus a case). */
    public static final int ERROR_MISSING_PARAMETER = 400001;
    public static final int ERROR_UNKNOWN_API = 400002;
    public static final int ERROR_INVALID_LOGIN = 403001;
    public static final int ERROR_NOT_LOGGED_IN = 403002;
    public static final int ERROR_UNKNOWN_ACCOUNT = 404001;
    public static final int ERROR_LOGIN_ID_EXISTS = 409001;
    public static final int ERROR_PROVIDER_UNAVAILABLE = 503001;

    public static final String API_GET_ACCOUNT_INFO = "accounts.getAccountInfo";
    public static final String API_SET_ACCOUNT_INFO = "accounts.setAccountInfo";
    public static final String API_LOGIN = "accounts.login";
    public static final String API_LOGOUT = "accounts.logout";
    public static final String API_REGISTER = "accounts.register";
    public static final String API_IS_AVAILABLE_LOGIN_ID = "accounts.isAvailableLoginID";
    public static final String API_RESET_PASSWORD = "accounts.resetPassword";

    private static final String SITE_PROVIDER = "site";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Gigya<? extends GigyaAccount> instance;

    private static final class Account {
        String uid;
        String loginId;
        String password;
        boolean verified;
        JsonObject profile = new JsonObject();
        JsonObject data = new JsonObject();
    }

    private final Map<String, Account> accountsByUid = new LinkedHashMap<>();
    private final Map<String, String> uidBySessionToken = new HashMap<>();
    private Class<T> accountClass;
    private SessionInfo session;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static synchronized Gigya<GigyaAccount> getInstance() {
        return getInstance(GigyaAccount.class);
    }

    /** The one instance; its answers are accounts of the class last asked for. */
    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (instance == null) {
            instance = new Gigya<>(accountClass);
        }
        Gigya<V> gigya = (Gigya<V>) instance;
        gigya.accountClass = accountClass;
        return gigya;
    }

    public synchronized SessionInfo getSession() {
        return session;
    }

    public synchronized void setSession(SessionInfo session) {
        this.session = session;
    }

    public synchronized void logout() {
        if (session != null) uidBySessionToken.remove(session.getSessionToken());
        session = null;
    }

    /**
     * Adds an account with the login id (an email) and password; params may hold "profile" (a map or
     * JSON object), "data" and "isVerified". The new account is signed in.
     */
    public void register(String email, String password, Map<String, ?> params, GigyaLoginCallback<T> callback) {
        Map<String, Object> request = new HashMap<>();
        if (params != null) request.putAll(params);
        request.put("email", email);
        request.put("password", password);
        answerAccount(call(API_REGISTER, request), callback);
    }

    /** Signs in with params "loginID" and "password". */
    public void login(Map<String, ?> params, GigyaLoginCallback<T> callback) {
        answerAccount(call(API_LOGIN, params), callback);
    }

    /** Sign-in through an outside provider: no provider can be reached from this stand-in. */
    public void login(String provider, Map<String, ?> params, GigyaLoginCallback<T> callback) {
        callback.onError(new GigyaError(503, ERROR_PROVIDER_UNAVAILABLE, "Login provider not available: " + provider));
    }

    /** Answers the signed-in account when the session is valid and belongs to the given UID. */
    public void verifyLogin(String uid, GigyaCallback<T> callback) {
        GigyaApiResponse response = call(API_GET_ACCOUNT_INFO, new HashMap<>());
        if (response.getErrorCode() == 0 && uid != null && !uid.equals(response.getField("UID", String.class))) {
            response = error(403, ERROR_NOT_LOGGED_IN, "The session belongs to another account");
        }
        answerAccount(response, callback);
    }

    public void getAccount(GigyaCallback<T> callback) {
        answerAccount(call(API_GET_ACCOUNT_INFO, new HashMap<>()), callback);
    }

    public void send(String api, Map<String, ?> params, GigyaCallback<GigyaApiResponse> callback) {
        GigyaApiResponse response = call(api, params);
        if (response.getErrorCode() == 0) callback.onSuccess(response);
        else callback.onError(toError(response));
    }

    /** As send, with the answer read as the given class (GigyaApiResponse itself, or a model). */
    public <V> void send(String api, Map<String, ?> params, int requestMethod, Class<V> clazz, GigyaCallback<V> callback) {
        GigyaApiResponse response = call(api, params);
        if (response.getErrorCode() != 0) {
            callback.onError(toError(response));
        } else if (clazz.isInstance(response)) {
            callback.onSuccess(clazz.cast(response));
        } else {
            callback.onSuccess(GSON.fromJson(response.asJson(), clazz));
        }
    }

    private void answerAccount(GigyaApiResponse response, GigyaCallback<T> callback) {
        if (response.getErrorCode() == 0) callback.onSuccess(GSON.fromJson(response.asJson(), accountClass));
        else callback.onError(toError(response));
    }

    private synchronized GigyaApiResponse call(String api, Map<String, ?> params) {
        Map<String, ?> p = params == null ? new HashMap<String, Object>() : params;
        if (API_GET_ACCOUNT_INFO.equals(api)) return getAccountInfo(p);
        if (API_SET_ACCOUNT_INFO.equals(api)) return setAccountInfo(p);
        if (API_LOGIN.equals(api)) return doLogin(p);
        if (API_REGISTER.equals(api)) return doRegister(p);
        if (API_IS_AVAILABLE_LOGIN_ID.equals(api)) return isAvailableLoginId(p);
        if (API_RESET_PASSWORD.equals(api)) return resetPassword(p);
        if (API_LOGOUT.equals(api)) {
            logout();
            return ok(new JsonObject());
        }
        return error(400, ERROR_UNKNOWN_API, "Unknown API: " + api);
    }

    private GigyaApiResponse doRegister(Map<String, ?> p) {
        String loginId = text(p.get("email"));
        String password = text(p.get("password"));
        if (loginId == null || loginId.isEmpty() || password == null || password.isEmpty()) {
            return error(400, ERROR_MISSING_PARAMETER, "email and password are required");
        }
        if (findByLoginId(loginId) != null) {
            return error(409, ERROR_LOGIN_ID_EXISTS, "Login identifier exists: " + loginId);
        }
        Account account = new Account();
        account.uid = newId(16);
        account.loginId = loginId;
        account.password = password;
        account.verified = Boolean.parseBoolean(text(p.get("isVerified")));
        merge(account.profile, p.get("profile"));
        merge(account.data, p.get("data"));
        if (!account.profile.has("email")) account.profile.addProperty("email", loginId);
        accountsByUid.put(account.uid, account);
        return startSession(account);
    }

    private GigyaApiResponse doLogin(Map<String, ?> p) {
        String loginId = text(p.get("loginID"));
        String password = text(p.get("password"));
        Account account = loginId == null ? null : findByLoginId(loginId);
        if (account == null || password == null || password.isEmpty() || !password.equals(account.password)) {
            return error(403, ERROR_INVALID_LOGIN, "Invalid login id or password");
        }
        return startSession(account);
    }

    private GigyaApiResponse startSession(Account account) {
        logout();
        session = new SessionInfo(newId(24), newId(32));
        uidBySessionToken.put(session.getSessionToken(), account.uid);
        JsonObject json = accountJson(account);
        json.add("sessionInfo", GSON.toJsonTree(session));
        return ok(json);
    }

    /** The account of the UID param, else the signed-in account. */
    private GigyaApiResponse getAccountInfo(Map<String, ?> p) {
        Account account = target(p);
        if (account == null) return notFound(p);
        return ok(accountJson(account));
    }

    private GigyaApiResponse setAccountInfo(Map<String, ?> p) {
        Account account = target(p);
        if (account == null) return notFound(p);
        merge(account.profile, p.get("profile"));
        merge(account.data, p.get("data"));
        if (p.containsKey("isVerified")) account.verified = Boolean.parseBoolean(text(p.get("isVerified")));
        return ok(new JsonObject());
    }

    private GigyaApiResponse isAvailableLoginId(Map<String, ?> p) {
        String loginId = text(p.get("loginID"));
        if (loginId == null) return error(400, ERROR_MISSING_PARAMETER, "loginID is required");
        JsonObject json = new JsonObject();
        json.addProperty("isAvailable", findByLoginId(loginId) == null);
        return ok(json);
    }

    /** Accepts a reset for a known loginID (the service would send its e-mail; this stand-in sends none). */
    private GigyaApiResponse resetPassword(Map<String, ?> p) {
        String loginId = text(p.get("loginID"));
        if (loginId == null) return error(400, ERROR_MISSING_PARAMETER, "loginID is required");
        if (findByLoginId(loginId) == null) return error(404, ERROR_UNKNOWN_ACCOUNT, "Unknown login identifier: " + loginId);
        return ok(new JsonObject());
    }

    private Account target(Map<String, ?> p) {
        String uid = text(p.get("UID"));
        if (uid != null) return accountsByUid.get(uid);
        if (session == null || !session.isValid()) return null;
        String sessionUid = uidBySessionToken.get(session.getSessionToken());
        return sessionUid == null ? null : accountsByUid.get(sessionUid);
    }

    private GigyaApiResponse notFound(Map<String, ?> p) {
        if (p.get("UID") != null) return error(404, ERROR_UNKNOWN_ACCOUNT, "Unknown UID: " + p.get("UID"));
        return error(403, ERROR_NOT_LOGGED_IN, "No valid session");
    }

    private Account findByLoginId(String loginId) {
        for (Account account : accountsByUid.values()) {
            if (account.loginId.equalsIgnoreCase(loginId)) return account;
        }
        return null;
    }

    private static JsonObject accountJson(Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("UID", account.uid);
        json.addProperty("loginProvider", SITE_PROVIDER);
        json.addProperty("isVerified", account.verified);
        json.add("profile", account.profile.deepCopy());
        json.add("data", account.data.deepCopy());
        return json;
    }

    /** Copies the keys of value (a map, a JsonObject or JSON object text) into target. */
    private static void merge(JsonObject target, Object value) {
        if (value == null) return;
        JsonElement element = value instanceof JsonElement ? (JsonElement) value
                : value instanceof String ? JsonParser.parseString((String) value) : GSON.toJsonTree(value);
        if (!element.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            target.add(entry.getKey(), entry.getValue().deepCopy());
        }
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static String newId(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static GigyaApiResponse ok(JsonObject json) {
        json.addProperty("statusCode", 200);
        json.addProperty("errorCode", 0);
        return new GigyaApiResponse(json.toString());
    }

    private static GigyaApiResponse error(int statusCode, int errorCode, String details) {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", statusCode);
        json.addProperty("errorCode", errorCode);
        json.addProperty("errorDetails", details);
        return new GigyaApiResponse(json.toString());
    }

    private static GigyaError toError(GigyaApiResponse response) {
        Integer status = response.getField("statusCode", Integer.class);
        return new GigyaError(status == null ? 400 : status, response.getErrorCode(), response.getErrorDetails());
    }
}
