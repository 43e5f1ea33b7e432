/*
 * Parses the security section of a risk response into nested holders and keeps only the device
 * info and the optional info, which RiskEvaluator reads. Each of four sub-objects is looked up by
 * a key from Watchdog.decodeKey. The provisioning and extra-field holders are built and dropped at
 * once, so their only effect is reading their values, where a JSONException stops the parse. A
 * sub-object whose key is absent leaves dInfo or oInfo null.
 */
package com.obdavia.seapsdk;

import org.json.JSONException;
import org.json.JSONObject;

class SecurityDetails {

    public SecurityDetails(JSONObject json) throws JSONException {

        // getJSONObject throws JSONException when the value is not a JSON object, and that
        // exception propagates out of this constructor and out of RiskReport's.
        if (json.has(this.deviceInfoKey)) {

            this.dInfo = new SecurityDetails.DeviceInfo(json.getJSONObject(this.deviceInfoKey));
        }

        // this.ProvisioningInfo here is the String key field, while
        // SecurityDetails.ProvisioningInfo on the next line names the nested class; Java tells
        // them apart by context.
        if (json.has(this.ProvisioningInfo)) {

            new SecurityDetails.ProvisioningInfo(json.getJSONObject(this.ProvisioningInfo));
        }

        if (json.has(this.optionalInfoKey)) {

            this.oInfo = new SecurityDetails.OptionalInfo(json.getJSONObject(this.optionalInfoKey));
        }

        if (json.has(this.optionalFieldsKey)) {

            new SecurityDetails.ExtraFields(json.getJSONObject(this.optionalFieldsKey));
        }
    }

    /**
     * Reads up to nine string entries of a provisioning object, each only if its key is present.
     */
    public static class ProvisioningInfo {

        // The values are read but not kept
        public ProvisioningInfo(JSONObject json) throws JSONException {

            // The key fields are initializers, set before this body runs, so they are available to
            // the checks here.
            if (json.has(this.infoKey)) {

                json.getString(this.infoKey);
            }

            if (json.has(this.reasonKey)) {

                json.getString(this.reasonKey);
            }

            if (json.has(this.signatureKey)) {

                json.getString(this.signatureKey);
            }

            if (json.has(this.epochKey)) {

                json.getString(this.epochKey);
            }

            if (json.has(this.ttlKey)) {

                json.getString(this.ttlKey);
            }

            if (json.has(this.settingsKey)) {

                json.getString(this.settingsKey);
            }

            if (json.has(this.screenYdpiKey)) {

                json.getString(this.screenYdpiKey);
            }

            if (json.has(this.screenXdpiKey)) {

                json.getString(this.screenXdpiKey);
            }

            if (json.has(this.serialKey)) {

                json.getString(this.serialKey);
            }
        }

        public String infoKey=Watchdog.decodeKey(209), reasonKey=Watchdog.decodeKey(210), signatureKey = Watchdog.decodeKey(211), epochKey=Watchdog.decodeKey(212), ttlKey=Watchdog.decodeKey(213);

        public String settingsKey = Watchdog.decodeKey(214), screenYdpiKey=Watchdog.decodeKey(215), screenXdpiKey=Watchdog.decodeKey(216),
                serialKey = Watchdog.decodeKey(217);
    }

    /**
     * Reads up to nineteen string entries describing the device; five of them are stored in fields
     * for RiskEvaluator.
     */
    public static class DeviceInfo {

        // Only some of the values are kept
        public DeviceInfo(JSONObject json) throws JSONException {

            // Each kept field stays null when its key is absent; RiskEvaluator substitutes "LOW"
            // only when the whole DeviceInfo is missing, not for a single null field.
            if (json.has(this.modelKey)) {

                this.model = json.getString(this.modelKey);
            }

            if (json.has(this.osKey)) {

                json.getString(this.osKey);
            }

            if (json.has(this.fingerprintKey)) {

                json.getString(this.fingerprintKey);
            }

            if (json.has(this.brandKey)) {

                json.getString(this.brandKey);
            }

            if (json.has(this.versionKey)) {

                this.version = json.getString(this.versionKey);
            }

            if (json.has(this.diskUsedAsRatioKey)) {

                json.getString(this.diskUsedAsRatioKey);
            }

            if (json.has(this.freeDiskAsBytesKey)) {

                json.getString(this.freeDiskAsBytesKey);
            }

            if (json.has(this.screenDensityKey)) {

                json.getString(this.screenDensityKey);
            }

            if (json.has(this.screenWidthKey)) {

                json.getString(this.screenWidthKey);
            }

            if (json.has(this.screenHeightKey)) {

                json.getString(this.screenHeightKey);
            }

            if (json.has(this.availableMemoryKey)) {

                availableRAM =  json.getString(this.availableMemoryKey);
            }

            if (json.has(this.totalMemoryKey)) {

                json.getString(this.totalMemoryKey);
            }

            if (json.has(this.isInstrumentedMemoryKey)) {

                isMemoryPotentiallyCompromised =  json.getString(this.isInstrumentedMemoryKey);
            }

            if (json.has(this.isInstrumentedOSKey)) {

                json.getString(this.isInstrumentedOSKey);
            }

            if (json.has(this.hasSSLPinningKey)) {

                json.getString(this.hasSSLPinningKey);
            }

            if (json.has(this.cpusKey)) {

                cpuCount =  json.getString(this.cpusKey);
            }

            if (json.has(this.vscodeDetectedKey)) {

                json.getString(this.vscodeDetectedKey);
            }

            if (json.has(this.geographyCodeKey)) {

                json.getString(this.geographyCodeKey);
            }

            if (json.has(this.extraKey)) {

                json.getString(this.extraKey);
            }
        }

        /**
         * RiskEvaluator classifies model for memory tampering, version together with
         * isMemoryPotentiallyCompromised for reverse engineering, cpuCount for binary tampering
         * and availableRAM for malware.
         */
        public String model;
        public String version;
        public String availableRAM;
        public String isMemoryPotentiallyCompromised;
        public String cpuCount;

        public String modelKey = Watchdog.decodeKey(190), osKey=Watchdog.decodeKey(191), fingerprintKey=Watchdog.decodeKey(192),
                      brandKey=Watchdog.decodeKey(193), versionKey=Watchdog.decodeKey(194), diskUsedAsRatioKey = Watchdog.decodeKey(195),
                      freeDiskAsBytesKey=Watchdog.decodeKey(196), screenDensityKey=Watchdog.decodeKey(197), screenWidthKey=Watchdog.decodeKey(198),
                      screenHeightKey=Watchdog.decodeKey(199), availableMemoryKey=Watchdog.decodeKey(200),
                      totalMemoryKey = Watchdog.decodeKey(201), isInstrumentedMemoryKey=Watchdog.decodeKey(202), isInstrumentedOSKey=Watchdog.decodeKey(203),
                      hasSSLPinningKey=Watchdog.decodeKey(204), cpusKey=Watchdog.decodeKey(205), vscodeDetectedKey = Watchdog.decodeKey(206),
                      geographyCodeKey=Watchdog.decodeKey(207), extraKey=Watchdog.decodeKey(208);
    }

    /**
     * Reads the two entries of an extra-fields object, under keyKey and valueKey.
     */
    public static class ExtraFields {

        // The values are read but not kept
        public ExtraFields(JSONObject json) throws JSONException {

            if (json.has(this.keyKey)) {

                json.getString(this.keyKey);
            }

            if (json.has(this.valueKey)) {

                json.getString(this.valueKey);
            }
        }

        public String keyKey = Watchdog.decodeKey(221), valueKey = Watchdog.decodeKey(222);
    }

    /**
     * Reads a type, a value and an alias; only the value is kept, and RiskEvaluator classifies it
     * for the man-in-the-middle check.
     */
    public static class OptionalInfo {

        public OptionalInfo(JSONObject json) throws JSONException {

            if (json.has(this.typeKey)) {

                json.getString(this.typeKey);
            }

            if (json.has(this.valueKey)) {

                this.value = json.getString(this.valueKey);
            }

            if (json.has(this.aliasKey)) {

                json.getString(this.aliasKey);
            }
        }

        /**
         * Stays null when the value key is absent.
         */
        public String value;

        public String valueKey = Watchdog.decodeKey(219), aliasKey=Watchdog.decodeKey(220), typeKey=Watchdog.decodeKey(218);
    }

    /**
     * Both stay null when their sub-object is absent; RiskEvaluator checks for that before reading
     * them.
     */
    public SecurityDetails.DeviceInfo dInfo;
    public SecurityDetails.OptionalInfo oInfo;
    public String deviceInfoKey = Watchdog.decodeKey(168), ProvisioningInfo = Watchdog.decodeKey(187), optionalInfoKey = Watchdog.decodeKey(188),
                  optionalFieldsKey = Watchdog.decodeKey(189);
}
