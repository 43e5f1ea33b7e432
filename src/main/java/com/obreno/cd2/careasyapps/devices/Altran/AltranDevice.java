/*
 * Wraps a CeaSession as a Device that relays raw byte payloads in both directions and reports when
 * its endpoint appears or disappears. The constructor registers a transport listener and a session
 * data listener, so events can arrive as soon as the object exists. When the transport finds the
 * endpoint whose URI matches the session's own, the listener asks the session to connect. Later
 * connect, disconnect and disappearance events go to the connection callback. Incoming bytes go to
 * the data callback, and write sends bytes straight to the session.
 */
package com.obreno.cd2.careasyapps.devices.Altran;

import app.device.CarDataUtils;
import app.device.CeaError;
import app.device.CeaSession;
import app.device.status.CeaStatusResult;
import transport.core.TransportListener;
import app.cea.session.AltranDataListener;
import cea.session.transport.RequestCallback;
import app.cea.endpoint.Endpoint;
import app.config.foundation.core.logging.Logger;

import com.obreno.cd2.careasyapps.devices.Device;

import java.util.List;

public class AltranDevice
        extends Device
{
  /**
   * Set once by the constructor and returned by getAnnounceData; the array reference given by the
   * caller is stored as is.
   */
  private byte[] announceData;

  /**
   * Both callbacks start null and can be set at any time; every relay checks for null, so events
   * that arrive before a callback is set are dropped.
   */
  private IAltranDeviceConnectionCallback connectionCallback;
  private IAltranDeviceDataCallback dataCallback;

  private TransportListener transportConnectionCallback = null;

  /**
   * Installed on the session by the constructor; forwards each payload the session pushes to
   * dataCallback, tagged with this device.
   */
  private AltranDataListener altranSessionCallback = new AltranDataListener()
  {
    @Override
    public void onAltranData(byte[] data)
    {
      if (AltranDevice.this.dataCallback != null) {
        AltranDevice.this.dataCallback.onData(AltranDevice.this, data);
      }
    }

  };

  private AltranDevice(CeaSession ceaConnection, byte[] announceData)
  {
    // Assigned first because the registrations below reach the session through getCeaConnection().
    this.ceaConnection = ceaConnection;
    this.announceData = announceData;


    if (transportConnectionCallback == null)
    {
      transportConnectionCallback = getTransportConnectionCallback();
    }


    // From here on, endpoint and connection events for this session reach the listener without any
    // further call.
    getCeaConnection().getTransport().addListener(transportConnectionCallback);


    getCeaConnection().setDataListener(altranSessionCallback);
  }

  /**
   * Returns a new listener on each call; its methods read connectionCallback when each event
   * fires, so a callback set after construction is still used.
   */
  private TransportListener getTransportConnectionCallback()
  {
    return new TransportListener()
    {
      public void onError(CeaError cea_error) {
        Logger.log.debug("onError: ");
      }

      public void onEndpointFound(Endpoint endpoint) {
        Logger.log.debug("onEndpointFound: ");

        // Connect only to the endpoint this session was created for
        if (endpoint.getUri().equals(getCeaConnection().getEndpointUri())) {
          // The request callback only logs; readiness is reported later by onConnect, not by
          // success here.
          getCeaConnection().connectEndpoint(new RequestCallback()
          {
            public void success(String service, CeaStatusResult statusResult, byte[] payload)
            {
              Logger.log.debug("success: ");
            }

            public void error(CeaError error)
            {
              Logger.log.debug("error: ");
            }

            public void onAltranData(byte[] data)
            {
              Logger.log.debug("onAltranData: ");
            }

          });
        }
      }

      // Disappearance and disconnect both send the same disappeared notification, so the callback
      // cannot tell them apart; the list argument is not used.
      public void onEndpointDissappeared(List<String> right_engine) {
        Logger.log.debug("onEndpointDissappeared: ");
        if (connectionCallback != null) {
          connectionCallback.onAltranDeviceDisappeared(AltranDevice.this);
        }
      }

      // The only event that reports the device as appeared.
      public void onConnect(Endpoint endpoint) {
        Logger.log.debug("onConnect: ");
        if (connectionCallback != null) {
          connectionCallback.onAltranDeviceAppeared(AltranDevice.this);
        }
      }

      public void onDisconnect(CeaError cea_error) {
        Logger.log.debug("onDisconnect: ");
        if (connectionCallback != null) {
          connectionCallback.onAltranDeviceDisappeared(AltranDevice.this);
        }
      }
    };
  }

  public byte[] getAnnounceData()
  {
    return this.announceData;
  }

  private void setAnnounceData(byte[] announceData)
  {
    this.announceData = announceData;
  }

  public void setConnectionCallback(IAltranDeviceConnectionCallback callback)
  {
    Logger.log.debug("setAltranDeviceCallback: ");
    this.connectionCallback = callback;
  }

  public void setDataCallback(IAltranDeviceDataCallback dataCallback)
  {
    Logger.log.debug("setDataCallback: ");
    this.dataCallback = dataCallback;
  }

  /**
   * Logs the outgoing bytes as hex, then passes them to the session unchanged, with no framing
   * added here.
   */
  public void write(byte[] data)
  {
    Logger.log.debug("onAltranMsgSend -> " + CarDataUtils.toHex(data));
    getCeaConnection().send(data);
  }

  private String byteArrayToHex(byte[] bytes)
  {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(String.format("%02x", b));
    }
    return sb.toString();
  }
}
