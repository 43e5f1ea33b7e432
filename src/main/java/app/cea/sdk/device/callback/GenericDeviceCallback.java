package app.cea.sdk.device.callback;

/** Base of the callbacks a device of type T reports through. */
public interface GenericDeviceCallback<T> {
}
