/*
 * Builds DeviceFactory instances by calling its non-public constructors through reflection, then
 * sets the stored package name and the given environment on each new factory. Creating a provider
 * has side effects: it logs SDK version and device information and initialises the CrlService
 * singleton with the stored context. The brand, JSON-string and transport variants fall back to
 * the plain capability/context/callback constructor when their own reflective call fails, and drop
 * their extra argument when they do. The plain variant returns null on failure, so any create
 * method can return null. The public packageName and context fields are read on every create call.
 */
package app.device;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaBrand;
import com.obreno.cd2.careasyapps.CeaCapability;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.DeviceFactory;
import com.obreno.cd2.careasyapps.devices.IDeviceFactoryCallback;

import java.lang.reflect.Constructor;

import app.config.foundation.core.logging.Logger;
import cea.sdk.connector.core.certificates.CrlService;
import transport.core.Transport;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused", "WeakerAccess"})
public class DeviceFactoryProvider {
    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------
    public static final String ERROR_MESSAGE = "getCeaDeviceFactory: Exception creating CeaDeviceFactory.";

    // -------------------------------------------------------------------------
    // Instance Fields
    // -------------------------------------------------------------------------
    public String packageName;
    // Both fields are public and mutable; changing them after construction affects every factory
    // created afterwards.
    public Context context;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------
    public DeviceFactoryProvider(String packageName, Context applicationContext) {
        Logger.INSTANCE.trace(">>> packageName: " + packageName + ", applicationContext: " + applicationContext);

        this.packageName = packageName;
        this.context = applicationContext;

        // Logging runs before CrlService is initialised, and every new provider re-initialises
        // that shared singleton with its own context.
        logVersionInfo(context);
        logDeviceInfo();
        CrlService.getInstance().init(this.context);
    }

    // -------------------------------------------------------------------------
    // Logging Methods
    // -------------------------------------------------------------------------
    public final void logVersionInfo(final Context context) {
        // VersionInfoReader returns an SdkInfo with unset fields when the resource cannot be read
        // or parsed, so this line still logs in that case.
        final SdkInfo sdkInfo = new VersionInfoReader(context).getInfo();
        Logger.INSTANCE.debug(sdkInfo.format());
    }

    public final void logDeviceInfo() {
        Logger.INSTANCE.debug(CarDataUtils.getDeviceInfo());
    }


    // -------------------------------------------------------------------------
    // Factory Methods
    // -------------------------------------------------------------------------
    public DeviceFactory createDeviceFactory(CeaEnvironment ceaEnvironment, CeaCapability ceaCapability, IDeviceFactoryCallback iDeviceFactoryCallback) {
        Logger.INSTANCE.trace(">>> environment: " + ceaEnvironment + ", ceaCapability: " + ceaCapability + ", callback: " + iDeviceFactoryCallback);

        DeviceFactory ceaDeviceFactory = null;

        try {
            // getDeclaredConstructor also finds non-public constructors; a missing signature
            // throws NoSuchMethodException, which the catch below handles.
            final Constructor constructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, IDeviceFactoryCallback.class);
            // Without setAccessible, newInstance would throw IllegalAccessException for a
            // non-public constructor.
            constructor.setAccessible(true);
            // Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException, which is why the log also prints e.getCause().
            ceaDeviceFactory = (DeviceFactory) constructor.newInstance(ceaCapability, context, iDeviceFactoryCallback);

            // overwrite the package name and environment of the created factory
            ceaDeviceFactory.setPackageName(packageName);
            // These setters sit inside the try, so a failure here also discards the factory.
            ceaDeviceFactory.setEnvironment(ceaEnvironment);
        } catch (Exception e) {
            Logger.INSTANCE.debug(ERROR_MESSAGE + " " + e + ", cause: " + e.getCause());
            // Any failure yields null, and callers must check for it.
            ceaDeviceFactory = null;
        }

        Logger.INSTANCE.trace("<<< " + ceaDeviceFactory);
        return ceaDeviceFactory;
    }

    public DeviceFactory createDeviceFactoryWithBrand(CeaEnvironment ceaEnvironment, CeaCapability ceaCapability, CeaBrand ceaBrand, IDeviceFactoryCallback iDeviceFactoryCallback) {
        Logger.INSTANCE.trace(">>> environment: " + ceaEnvironment + ", ceaCapability: " + ceaCapability + ", brand: " + ceaBrand + ", callback: " + iDeviceFactoryCallback);

        DeviceFactory ceaDeviceFactory = null;

        try {
            // Same reflective pattern, but it targets the constructor that also takes a CeaBrand.
            final Constructor constructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, CeaBrand.class, IDeviceFactoryCallback.class);
            constructor.setAccessible(true);
            ceaDeviceFactory = (DeviceFactory) constructor.newInstance(ceaCapability, context, ceaBrand, iDeviceFactoryCallback);

            // overwrite the package name and environment of the created factory
            ceaDeviceFactory.setPackageName(packageName);
            ceaDeviceFactory.setEnvironment(ceaEnvironment);
        } catch (Exception e) {
            Logger.INSTANCE.debug(ERROR_MESSAGE + " " + e + ", cause: " + e.getCause());
            // On failure the brand is dropped and the plain constructor is tried instead; that
            // call may itself return null.
            ceaDeviceFactory = createDeviceFactory(ceaEnvironment, ceaCapability, iDeviceFactoryCallback);
        }

        Logger.INSTANCE.trace("<<< " + ceaDeviceFactory);
        return ceaDeviceFactory;
    }

    // Unlike the two methods above, this one writes no trace entry on entry or exit.
    public final DeviceFactory createDeviceFactoryWithString(CeaEnvironment ceaEnvironment, CeaCapability ceaCapability, String jsonConfig, IDeviceFactoryCallback iDeviceFactoryCallback) {
        DeviceFactory ceaDeviceFactory = null;

        try {
            final Constructor constructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, String.class, IDeviceFactoryCallback.class);
            constructor.setAccessible(true);
            ceaDeviceFactory = (DeviceFactory) constructor.newInstance(ceaCapability, context, jsonConfig, iDeviceFactoryCallback);

            // overwrite the package name and environment of the created factory
            ceaDeviceFactory.setPackageName(packageName);
            ceaDeviceFactory.setEnvironment(ceaEnvironment);
        } catch (Exception e) {
            Logger.INSTANCE.debug(ERROR_MESSAGE + " " + e + ", cause: " + e.getCause());
            // The jsonConfig is discarded on fallback, and the result comes from the plain
            // constructor or is null.
            ceaDeviceFactory = createDeviceFactory(ceaEnvironment, ceaCapability, iDeviceFactoryCallback);
        }

        return ceaDeviceFactory;
    }

    public final DeviceFactory createDeviceFactoryWithTransport(CeaEnvironment ceaEnvironment, CeaCapability ceaCapability, Transport transport, IDeviceFactoryCallback iDeviceFactoryCallback) {
        DeviceFactory ceaDeviceFactory = null;

        try {
            final Constructor constructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, Transport.class, IDeviceFactoryCallback.class);
            constructor.setAccessible(true);
            ceaDeviceFactory = (DeviceFactory) constructor.newInstance(ceaCapability, context, transport, iDeviceFactoryCallback);

            // overwrite the package name and environment of the created factory
            ceaDeviceFactory.setPackageName(packageName);
            ceaDeviceFactory.setEnvironment(ceaEnvironment);
        } catch (Exception e) {
            Logger.INSTANCE.debug("getCeaDeviceFactory: Exception creating CeaDeviceFactory with custom transport. " + e + ", cause: " + e.getCause());
            // The transport is discarded on fallback, so the returned factory uses whatever
            // transport the plain constructor sets up.
            ceaDeviceFactory = createDeviceFactory(ceaEnvironment, ceaCapability, iDeviceFactoryCallback);
        }

        return ceaDeviceFactory;
    }
}
