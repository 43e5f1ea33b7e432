/*
 * Builds a Transport for a chosen medium. createTransport maps BT and IP directly to their
 * transport classes. createTransportWithUuid builds a Bluetooth transport through reflection,
 * using its (Context, String) constructor. It returns null for IP or when the reflective call
 * fails.
 */
package transport.core;

import app.bluetooth.transport.connection.BluetoothTransport;
import cea.sdk.kernel.core.connectivity.transport.ip.IpTransport;
import app.config.foundation.core.logging.Logger;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps.CeaBrand;

import java.lang.reflect.Constructor;

import org.jetbrains.annotations.NotNull;

public class TransportFactory {

    /**
     * The two media that both factory methods switch on.
     */
    public enum Medium { BT, IP }

    @NotNull
    public Transport createTransport(@NotNull Medium medium, @NotNull CeaBrand brandManager, @NotNull Context context) {
        // Every Medium value has a case, so the default branch returns null only if the enum gains
        // a value.
        switch (medium) {
            case BT:
                return new BluetoothTransport(context, brandManager);
            case IP:
                return new IpTransport(context);
            default:
                return null;
        }
    }

    @Nullable
    public final Transport createTransportWithUuid(@NotNull Medium medium, String carMouseId, Context context) {
        Constructor<?> constructor;
                switch (medium) {
                    case BT:
                        try {
                            constructor = BluetoothTransport.class.getDeclaredConstructor(Context.class, String.class);
                            // Lets the constructor be called even when it is not public.
                            constructor.setAccessible(true);
                            return (BluetoothTransport)constructor.newInstance(new Object[]{context, carMouseId});
                        } catch (Exception e) {
                            Logger.INSTANCE.debug("Exception getting transport with custom uuid: ");
                        }
                        break;
                    case IP:
                        Logger.INSTANCE.debug("Exception getting IP transport with custom uuid: ");
                        break;
                }
        return null;
        }
    }
