package app.session.storage;

import app.config.foundation.core.logging.Logger;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle on disk storage for session data.
 */
public class SessionDataStore {

    public final String directory;

    /**
     * This is the base directory. Files are kept under its "SSdata" subdirectory, see
     * getDirectory().
     */
    public SessionDataStore(String directory){
        this.directory = directory;
    }

    // Labels/Identifer used for JSON
    // First version of Json
    public static final String DATA_VERSION_VALUE = "1";
    public static final String KEY_DATA_VERSION = "dataVersion";
    public static final String KEY_VERSION = "version";
    public static final String KEY_FINAL_REMOTE_URI = "finalRemoteUri";
    public static final String KEY_CHANNEL_ID = "channelID";
    public static final String KEY_SESSION_KEY = "sessionKey";
    public static final String KEY_SUBSCRIPTIONS = "subscriptions";
    public static final String KEY_HEARTBEAT = "heartbeat";
    public static final String KEY_RTX_TIMEOUT = "rtxTimeout";

    // Used when the stored data has no version
    public static final String DEFAULT_VERSION = "1.0";

    /**
     * Delete the data corresponding to the provided session key.
     * @param encryptionKey the key used for encryption
     */
    public void delete(String encryptionKey){
        // This uses the same path derivation as save() and load(). A missing file is a no-op.
        FileUtils.removeFile(getFilePath(encryptionKey));
    }

    /**
     * Verifies if the data corresponding to the provided session key exist on disk.
     *
     * @param key the key corresponding to the session data
     * @return true if the data exist, false if the data is inexistent or empty
     */
    public boolean exists(String key){
        // A zero-length file counts as absent, matching load(), which returns null for empty data.
        String path = getFilePath(key);
        File f = new File(path);
        return f.exists() && f.length()>0 ;
    }

    /**
     * Read disk data from the path corresponding to the key and build
     * the corresponding SessionData.
     *
     * @param key the session encryption key
     * @return the restored SessionData or null if something went wrong.
     */
    @Nullable
    public SessionData load(@Nullable String key){

        // Every failure below is logged or ignored and ends in null, not an exception.
        if(key == null)
            return null;

        byte[] aesKey = CryptoUtils.toKeyBytes(key);
        // The key must give at least 16 bytes. The same limit is checked in save(), so anything
        // saved can be loaded.
        if(aesKey.length < 16)
            return null;

        byte[] ceaSessionData;
        try {
            ceaSessionData = FileUtils.readFile(getFilePath(key));
        } catch (IOException e) {
            // Failed reading data from disk
            Logger.LOG.error(e, "readAndDecryptCeaSessionData: Error while reading data from disk");
            return null;
        }

        // readFile returns an empty array for a missing file, so this covers both a missing and an
        // empty file.
        if(ceaSessionData.length == 0)
            return null;

        String clearJsonReading;
        try {
            clearJsonReading = CryptoUtils.decrypt(ceaSessionData, new SecretKeySpec(aesKey, "AES"));
        } catch (Exception e) {
            // Failed decrypting the data
            Logger.LOG.error(e, "readAndDecryptCeaSessionData: Error while decrypting reading data ");
            return null;
        }

        /********************/
        /*** Json Parsing ***/
        /********************/

        String sessionUrl;
        String sessionKey;
        String channelID;
        int heartbeat;
        int rtxTimeout;
        String version;
        JSONArray subscriptions = new JSONArray();

        try{
            JSONObject j = new JSONObject(clearJsonReading);

            // Check Version
            if(!j.has(KEY_DATA_VERSION) || !j.get(KEY_DATA_VERSION).equals(DATA_VERSION_VALUE)) {
                Logger.LOG.info("readAndDecryptCeaSessionData: Error in Json Version");
                return null;
            }

            // These five fields are required. A missing or mistyped one throws and is caught
            // below, returning null.
            sessionKey = j.getString(KEY_SESSION_KEY);
            channelID = j.getString(KEY_CHANNEL_ID);
            sessionUrl = j.getString(KEY_FINAL_REMOTE_URI);
            heartbeat = j.getInt(KEY_HEARTBEAT);
            rtxTimeout = j.getInt(KEY_RTX_TIMEOUT);
            // Data without a version reads as "1.0". Subscriptions are optional and default to an
            // empty array.
            version = j.has(KEY_VERSION) ? j.getString(KEY_VERSION) : DEFAULT_VERSION;
            if(j.has(KEY_SUBSCRIPTIONS))
                subscriptions = j.getJSONArray(KEY_SUBSCRIPTIONS);

        } catch (Exception e){
            // Failed parsing the Json data
            Logger.LOG.error(e, "readAndDecryptCeaSessionData: Error while creating Json Object ");
            return null;
        }

        /**************************/
        /** Session Data Creation */
        /**************************/
        SessionData sessionData = new SessionData(key, sessionUrl, sessionKey, channelID, version, heartbeat, rtxTimeout);
        sessionData.setSubscriptions(subscriptions);

        return sessionData;
    }

    /**
     * Returns false when the key is null or shorter than 16 bytes, or when JSON or encryption
     * fails. Otherwise it returns the result of writeFile.
     */
    public boolean save(SessionData sessionData){

        String key = sessionData.getEncryptionKey();
        if(key == null)
            return false;

        byte[] aesKey = CryptoUtils.toKeyBytes(key);
        if(aesKey.length < 16)
            return false;

        String dataToStoreInJson = toJson(sessionData);
        if(dataToStoreInJson == null )
            return false;

        SecretKeySpec aesSpec = new SecretKeySpec(aesKey, "AES");

        // Creation of encrypted version of the data to store
        byte[] encryptedDataToStore = null;
        try {
            encryptedDataToStore = CryptoUtils.encrypt(dataToStoreInJson, aesSpec);
        } catch (Exception e) {
            Logger.LOG.error(e, "encryptAndSaveCeaSessionData: Error while creating encripted data : ");
        }


        // A failed encryption has left the array null here and is reported as false.
        return encryptedDataToStore == null ? false : FileUtils.writeFile(encryptedDataToStore, getFilePath(key));
    }

    public final String getDirectory(){
        // For example, directory "/data/app" gives "/data/app/SSdata/".
        return directory + "/SSdata/";
    }

    public final String getFilePath(String key){
        // The file name is a name-based UUID of the key bytes, using the platform default charset.
        // The same key always maps to the same file, and the key itself does not appear in the
        // path. A null key throws here.
        UUID uuid = UUID.nameUUIDFromBytes(key.getBytes());
        return getDirectory() + uuid.toString();
    }

    /**
     * Returns null on a JSON error. The keys written here are the ones load() reads back, and
     * dataVersion is written as a string to pass its check.
     */
    public final String toJson(SessionData sessionData){

        String result;

        /*************************/
        /* Creation of Json data */
        /*************************/

        JSONObject j = new JSONObject();

        // Creation Of Json Object to store
        try {
            j.put(KEY_DATA_VERSION, DATA_VERSION_VALUE);
            j.put(KEY_SESSION_KEY, sessionData.getSessionKey());
            j.put(KEY_CHANNEL_ID, sessionData.getChannelId());
            j.put(KEY_FINAL_REMOTE_URI, sessionData.getFinalRemoteUri());
            j.put(KEY_VERSION, sessionData.getVersion());
            j.put(KEY_HEARTBEAT, sessionData.getHeartbeat());
            j.put(KEY_RTX_TIMEOUT, sessionData.getRtxTimeout());
            j.put(KEY_SUBSCRIPTIONS, sessionData.getSubscriptions());

            result = j.toString();
        } catch (JSONException e) {
            // Failed creating Json Object
            result = null;
            Logger.LOG.error(e, "createDataToStoreFromSessionData: error while creating JSON ");
        }

        return result;
    }

}
