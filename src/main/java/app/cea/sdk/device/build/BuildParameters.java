package app.cea.sdk.device.build;

/** Marks the parameters a device factory builds its devices with. */
public interface BuildParameters {
}
