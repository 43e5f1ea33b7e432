/*
 * Keeps a fixed catalogue of supported vehicles as one JSON text compiled into the app, so the
 * list is available without any network or file access. The text is a single object whose
 * "vehicleInfoList" array holds one entry per vehicle, thirty in all. Each entry carries the
 * vehicle's code, its brand and theme, the SDK code and name it belongs to, bucket and asset
 * folder names, an analytics category, image locations, and a temperature flag. Nothing here
 * parses the text; any reader has to decode it and pick an entry, for example by its
 * "vehicleCode", which differs in every entry.
 */
package com.lantera.amimobilemodule.constants

/**
 * Being an object with only a const member, it creates no state of its own, and reading the
 * constant never triggers initialisation work. Within the data, entries sharing an "sdkCode" also
 * share folders: all "SDK_4" entries use "smc" and "envSmartCar", and all "SDK_5" entries use "kx"
 * and "envKx". "isTemperatureEnabled" is true only for the "SDK_1" and "SDK_2" entries, which are
 * the first four. "theme" usually repeats "brand", but those same first four use their own theme
 * values.
 */
object Vehicles {
    /**
     * This is a raw string with no trimIndent, because const needs a compile-time constant. The
     * leading newline and the indentation therefore stay in the value, which standard JSON parsers
     * skip as whitespace. A raw string still expands templates, so a new value containing a dollar
     * sign followed by a name or brace must be written as ${'$'}. Callers get a copy of the text
     * inlined when they compile, so modules built against an older build keep the old list until
     * they are rebuilt. "vehicleBackgroundImage" appears in only some entries, so readers must
     * accept entries without it.
     */
    const val JSON_STRING = """
{
    "vehicleInfoList":
    [
        {
            "bucketFolderName": "myami20",
            "sdkCode": "SDK_1",
            "analyticsEventCategory": "SPS_Citroen_O2C",
            "assetsFolderName": "envAmi20",
            "vehicleImage": "https://assets.example/assets/vehicles/o2c_ami/vehicle_profil_detoure.png",
            "vehicleCode": "o2c",
            "theme": "AMI",
            "sdkName": "MY AMI PLAY",
            "brand": "CITROEN",
            "isTemperatureEnabled": true
        },
        {
            "bucketFolderName": "rockse",
            "sdkCode": "SDK_1",
            "analyticsEventCategory": "SPS_Opel_O2OV",
            "assetsFolderName": "envRockse",
            "vehicleImage": "https://assets.example/assets/vehicles/o2ov_rockse/vehicle_profil_detoure.png",
            "vehicleCode": "o2ov",
            "theme": "OPEL",
            "sdkName": "MYROCKS PLAY",
            "brand": "OPEL",
            "isTemperatureEnabled": true
        },
        {
            "bucketFolderName": "topolino",
            "sdkCode": "SDK_1",
            "analyticsEventCategory": "SPS_Fiat_O2F",
            "assetsFolderName": "envTopolino",
            "vehicleImage": "https://assets.example/assets/vehicles/o2f_topolino/vehicle_profil_detoure.png",
            "vehicleCode": "o2f",
            "theme": "TOP",
            "sdkName": "FIAT Topolino App",
            "brand": "FIAT",
            "isTemperatureEnabled": true
        },
        {
            "bucketFolderName": "500e",
            "sdkCode": "SDK_2",
            "analyticsEventCategory": "SPS_Fiat_500e",
            "assetsFolderName": "envLinkAndDrive",
            "vehicleImage": "https://assets.example/assets/vehicles/322_500e/vehicle_profil_detoure.png",
            "vehicleCode": "332",
            "theme": "L&D",
            "sdkName": "LINK & DRIVE",
            "brand": "FIAT",
            "isTemperatureEnabled": true
        },
        {
            "bucketFolderName": "smc",
            "sdkCode": "SDK_4",
            "analyticsEventCategory": "SPS_Citroen_1CSC",
            "assetsFolderName": "envSmartCar",
            "vehicleImage": "https://assets.example/assets/vehicles/cc21/vehicle_profil_detoure-02.png",
            "vehicleCode": "1csc",
            "theme": "CITROEN",
            "sdkName": "Smartphone Station",
            "brand": "CITROEN",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Citroen_1CK9",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1CK9/vehicle_profil_detoure.png",
            "vehicleCode": "1ck9",
            "theme": "CITROEN",
            "sdkName": "Smartphone Station",
            "brand": "CITROEN",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Citroen_2CK9",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2CK9/vehicle_profil_detoure.png",
            "vehicleCode": "2ck9",
            "theme": "CITROEN",
            "sdkName": "Smartphone Station",
            "brand": "CITROEN",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "smc",
            "sdkCode": "SDK_4",
            "analyticsEventCategory": "SPS_Citroen_1CSJ",
            "assetsFolderName": "envSmartCar",
            "vehicleImage": "https://assets.example/assets/vehicles/1CSJ/vehicle_profil_detoure.png",
            "vehicleCode": "1csj",
            "theme": "CITROEN",
            "sdkName": "Smartphone Station",
            "brand": "CITROEN",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "smc",
            "sdkCode": "SDK_4",
            "analyticsEventCategory": "SPS_Opel_1GO3_01",
            "assetsFolderName": "envSmartCar",
            "vehicleImage": "https://assets.example/assets/vehicles/1GO3_01/vehicle_profil_detoure.png",
            "vehicleCode": "1go3_01",
            "theme": "OPEL",
            "sdkName": "My Smartphone Station",
            "brand": "OPEL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "smc",
            "sdkCode": "SDK_4",
            "analyticsEventCategory": "SPS_Fiat_F1H-11E",
            "assetsFolderName": "envSmartCar",
            "vehicleImage": "https://assets.example/assets/vehicles/F1H-11E/vehicle_profil_detoure.png",
            "vehicleCode": "f1h-11e",
            "theme": "FIAT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/F1H-11E/vehicle_bg.png",
            "brand": "FIAT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "smc",
            "sdkCode": "SDK_4",
            "analyticsEventCategory": "SPS_Fiat_F1H-11S",
            "assetsFolderName": "envSmartCar",
            "vehicleImage": "https://assets.example/assets/vehicles/F1H-11S/vehicle_profil_detoure.png",
            "vehicleCode": "f1h-11s",
            "theme": "FIAT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/F1H-11S/vehicle_bg.png",
            "brand": "FIAT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Opel_1GK9_01",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1GK9_01/vehicle_profil_detoure.png",
            "vehicleCode": "1gk9_01",
            "theme": "OPEL",
            "sdkName": "My Smartphone Station",
            "brand": "OPEL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Opel_2GK9_01",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2GK9_01/vehicle_profil_detoure.png",
            "vehicleCode": "2gk9_01",
            "theme": "OPEL",
            "sdkName": "My Smartphone Station",
            "brand": "OPEL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Fiat_1IK9",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1IK9/vehicle_profil_detoure.png",
            "vehicleCode": "1ik9",
            "theme": "FIAT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/1IK9/vehicle_bg.png",
            "brand": "FIAT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Fiat_2IK9",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2IK9/vehicle_profil_detoure.png",
            "vehicleCode": "2ik9",
            "theme": "FIAT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/2IK9/vehicle_bg.png",
            "brand": "FIAT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Citroen_1CK0",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1CK0/vehicle_profil_detoure.png",
            "vehicleCode": "1ck0",
            "theme": "CITROEN",
            "sdkName": "Smartphone Station",
            "brand": "CITROEN",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Citroen_2CK0",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2CK0/vehicle_profil_detoure.png",
            "vehicleCode": "2ck0",
            "theme": "CITROEN",
            "sdkName": "Smartphone Station",
            "brand": "CITROEN",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Opel_1GK0_01",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1GK0_01/vehicle_profil_detoure.png",
            "vehicleCode": "1gk0_01",
            "theme": "OPEL",
            "sdkName": "My Smartphone Station",
            "brand": "OPEL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Opel_2GK0_01",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2GK0_01/vehicle_profil_detoure.png",
            "vehicleCode": "2gk0_01",
            "theme": "OPEL",
            "sdkName": "My Smartphone Station",
            "brand": "OPEL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Fiat_1IK0",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1IK0/vehicle_profil_detoure.png",
            "vehicleCode": "1ik0",
            "theme": "FIAT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/1IK0/vehicle_bg.png",
            "brand": "FIAT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Fiat_2IK0",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2IK0/vehicle_profil_detoure.png",
            "vehicleCode": "2ik0",
            "theme": "FIAT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/2IK0/vehicle_bg.png",
            "brand": "FIAT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "smc",
            "sdkCode": "SDK_4",
            "analyticsEventCategory": "SPS_Vauxhall_1GO3_0V",
            "assetsFolderName": "envSmartCar",
            "vehicleImage": "https://assets.example/assets/vehicles/1GO3_0V/vehicle_profil_detoure.png",
            "vehicleCode": "1go3_0v",
            "theme": "VAUXHALL",
            "sdkName": "My Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/1GO3_0V/vehicle_bg.png",
            "brand": "VAUXHALL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Vauxhall_1GK9_0V",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1GK9_0V/vehicle_profil_detoure.png",
            "vehicleCode": "1gk9_0v",
            "theme": "VAUXHALL",
            "sdkName": "My Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/1GK9_0V/vehicle_bg.png",
            "brand": "VAUXHALL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Vauxhall_2GK9_0V",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2GK9_0V/vehicle_profil_detoure.png",
            "vehicleCode": "2gk9_0v",
            "theme": "VAUXHALL",
            "sdkName": "My Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/2GK9_0V/vehicle_bg.png",
            "brand": "VAUXHALL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Peugeot_1PK9",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1PK9/vehicle_profil_detoure.png",
            "vehicleCode": "1pk9",
            "theme": "PEUGEOT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/1PK9/vehicle_bg.png",
            "brand": "PEUGEOT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Peugeot_2PK9",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2PK9/vehicle_profil_detoure.png",
            "vehicleCode": "2pk9",
            "theme": "PEUGEOT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/2PK9/vehicle_bg.png",
            "brand": "PEUGEOT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Vauxhall_1GK0_0V",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1GK0_0V/vehicle_profil_detoure.png",
            "vehicleCode": "1gk0_0v",
            "theme": "VAUXHALL",
            "sdkName": "My Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/1GK0_0V/vehicle_bg.png",
            "brand": "VAUXHALL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Vauxhall_2GK0_0V",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2GK0_0V/vehicle_profil_detoure.png",
            "vehicleCode": "2gk0_0v",
            "theme": "VAUXHALL",
            "sdkName": "My Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/2GK0_0V/vehicle_bg.png",
            "brand": "VAUXHALL",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Peugeot_1PK0",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/1PK0/vehicle_profil_detoure.png",
            "vehicleCode": "1pk0",
            "theme": "PEUGEOT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/1PK0/vehicle_bg.png",
            "brand": "PEUGEOT",
            "isTemperatureEnabled": false
        },
        {
            "bucketFolderName": "kx",
            "sdkCode": "SDK_5",
            "analyticsEventCategory": "SPS_Peugeot_2PK0",
            "assetsFolderName": "envKx",
            "vehicleImage": "https://assets.example/assets/vehicles/2PK0/vehicle_profil_detoure.png",
            "vehicleCode": "2pk0",
            "theme": "PEUGEOT",
            "sdkName": "Smartphone Station",
            "vehicleBackgroundImage": "https://assets.example/assets/vehicles/2PK0/vehicle_bg.png",
            "brand": "PEUGEOT",
            "isTemperatureEnabled": false
        }
    ]
}
    """
}
