package com.obreno.cd2.careasyapps.devices;

import app.cea.sdk.device.build.BuildParameters;

/** What the app gives the factory for building its devices. */
public class CeaDeviceBuildParameters implements BuildParameters {
}
