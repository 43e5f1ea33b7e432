package com.zaldetra.global.myuconnect.model;

import com.fca.myconnect.utils.PrivacyMode;
import com.zaldetra.global.myuconnect.data.local.Service;

import java.util.ArrayList;
import java.util.List;

/** One vehicle of the account, as the backend lists it (Gson model). */
public class VehicleResponse {

    private String vin = "";
    private String sdp = "";
    private String market = "";
    private String make = "";
    private String subMake;
    private String year;
    private String modelDescription;
    private String fuelType;
    private boolean isPIMSVehicle;
    private boolean isBev;
    private boolean isBrimeNo;
    private List<String> channelFeatures = new ArrayList<>();
    private List<Service> services = new ArrayList<>();
    private PrivacyMode privacyMode;
    private String nickname;
    private String soldRegion;
    private Integer version;
    private String regTimestamp;
    private Location location;

    public String getVin() { return vin; }

    public String getSdp() { return sdp; }

    public String getMarket() { return market; }

    public String getMake() { return make; }

    public String getSubMake() { return subMake; }

    public String getYear() { return year; }

    public String getModelDescription() { return modelDescription; }

    public String getFuelType() { return fuelType; }

    public boolean isPIMSVehicle() { return isPIMSVehicle; }

    public boolean isBev() { return isBev; }

    public boolean isBrimeNo() { return isBrimeNo; }

    public List<String> getChannelFeatures() { return channelFeatures; }

    public List<Service> getServices() { return services; }

    public PrivacyMode getPrivacyMode() { return privacyMode; }

    public String getNickname() { return nickname; }

    public String getSoldRegion() { return soldRegion; }

    /** The version of the vehicle's record (PIMS vehicles; null: none). */
    public Integer getVersion() { return version; }

    public void setVersion(Integer version) { this.version = version; }

    /** When the vehicle's registration was last read (PIMS vehicles). */
    public String getRegTimestamp() { return regTimestamp; }

    public void setRegTimestamp(String regTimestamp) { this.regTimestamp = regTimestamp; }

    /** Where the vehicle was last reported (null: not known). */
    public Location getLocation() { return location; }

    /** A reported position. */
    public static class Location {
        private double latitude;
        private double longitude;

        public double getLatitude() { return latitude; }

        public double getLongitude() { return longitude; }

        /** Whether the position is a real one: within the coordinate ranges and not the 0,0 of no fix. */
        public boolean isValidCoords() {
            return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && !(latitude == 0.0 && longitude == 0.0);
        }
    }

    /** The sub-make when the backend gives one, else the make. */
    public String getSubMakeOrMake() {
        return subMake == null || subMake.isEmpty() ? make : subMake;
    }

    public String vehicleId() { return vin; }

    // p3
    private String regStatus;
    private String customerRegStatus;
    private String vehicleImageURL;
    private Tc tc;

    /** The vehicle's registration status with the connected services. */
    public String getRegStatus() { return regStatus; }

    /** The customer's side of the registration. */
    public String getCustomerRegStatus() { return customerRegStatus; }

    /** The vehicle's own picture, when the backend has one. */
    public String getVehicleImageURL() { return vehicleImageURL; }

    /** The terms and conditions of the vehicle's services (null: none sent). */
    public Tc getTc() { return tc; }

    /** The vehicle's terms: the registration terms and their status. */
    public static class Tc {
        private Registration registration;

        public Registration getRegistration() { return registration; }

        public static class Registration {
            private String status;

            public String getStatus() { return status; }

            @Override
            public String toString() { return "Registration(status=" + status + ")"; }
        }
    }
}
