package com.obreno.cd2.careasyapps.devices.SmartApps;

import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;

/** The build parameters SmartApps devices require. */
public class CeaSmartAppsDeviceBuildParameters extends CeaDeviceBuildParameters {
}
