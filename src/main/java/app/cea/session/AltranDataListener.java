/*
 * Callback interface that receives raw byte arrays through onAltranData.
 */
package app.cea.session;

public interface AltranDataListener {

    void onAltranData(byte[] data);
}
