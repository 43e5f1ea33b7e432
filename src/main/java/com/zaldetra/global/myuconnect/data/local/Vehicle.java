package com.zaldetra.global.myuconnect.data.local;

import com.fca.myconnect.utils.PrivacyMode;

import java.util.ArrayList;
import java.util.List;

/** A vehicle of the account as stored locally (Gson model of the vehicle details). */
public class Vehicle {

    private String vin = "";
    private String sdp = "";
    private String market = "";
    private String make = "";
    private String subMake;
    private String brand;
    private String year;
    private String modelDescription;
    private String nickname;
    private String fuelType;
    private String engine;
    private String status;
    private String enrollmentStatus;
    private String regStatus;
    private String userId;
    private String vehicleImageURL;
    private Consents consents;
    private String soldRegion;
    private String cslProvider;
    private boolean svlaStatus;
    private Boolean navEnabledHU;
    private boolean isConnectedTcu;
    private String tcuType;
    private boolean isPIMSVehicle;
    private PrivacyMode privacyMode;
    private List<String> channelFeatures = new ArrayList<>();
    private List<Service> services = new ArrayList<>();

    public String getVin() { return vin; }

    public String getSdp() { return sdp; }

    public String getMarket() { return market; }

    public String getMake() { return make; }

    public String getSubMake() { return subMake; }

    public String getBrand() { return brand; }

    public String getYear() { return year; }

    public String getModelDescription() { return modelDescription; }

    public String getNickname() { return nickname; }

    public String getFuelType() { return fuelType; }

    public String getEngine() { return engine; }

    public String getStatus() { return status; }

    public String getEnrollmentStatus() { return enrollmentStatus; }

    /** The vehicle's registration status with the connected services. */
    public String getRegStatus() { return regStatus; }

    public String getSoldRegion() { return soldRegion; }

    public String getCslProvider() { return cslProvider; }

    public boolean getSvlaStatus() { return svlaStatus; }

    /** Whether the head unit has built-in navigation (null: not reported). */
    public Boolean getNavEnabledHU() { return navEnabledHU; }

    public boolean isConnectedTcu() { return isConnectedTcu; }

    public String getTcuType() { return tcuType; }

    public boolean isPIMSVehicle() { return isPIMSVehicle; }

    public PrivacyMode getPrivacyMode() { return privacyMode; }

    public List<String> getChannelFeatures() { return channelFeatures; }

    public List<Service> getServices() { return services; }

    // p2: the vehicle's legal documents, and those the user must review (LegalDocumentViewModel).
    private List<com.zaldetra.global.myuconnect.model.DiscoveryLegalDocument> vehicleLegalDocuments = new ArrayList<>();
    private List<com.zaldetra.global.myuconnect.model.DiscoveryLegalDocument> vehicleLegalDocumentsToReview = new ArrayList<>();

    public List<com.zaldetra.global.myuconnect.model.DiscoveryLegalDocument> getVehicleLegalDocuments() { return vehicleLegalDocuments; }

    public List<com.zaldetra.global.myuconnect.model.DiscoveryLegalDocument> getVehicleLegalDocumentsToReview() { return vehicleLegalDocumentsToReview; }
    // p8: the owner accepted the consent of the charging partner's marketplace products (kept while the app runs).
    private transient boolean concentEngieAccept;

    public boolean getConcentEngieAccept() { return concentEngieAccept; }

    public void setConcentEngieAccept(boolean accepted) { concentEngieAccept = accepted; }

    /** The account the vehicle belongs to. */
    public String getUserId() { return userId; }

    public String getVehicleImageURL() { return vehicleImageURL; }

    /** The sub-make when the backend gives one, else the make. */
    public String getSubMakeOrMake() {
        return subMake == null || subMake.isEmpty() ? make : subMake;
    }

    /** The owner's consents for the vehicle's data (null: none given). */
    public Consents getConsents() { return consents; }

    /** The vehicle data consents; [thirdPartyProfiling] null: not asked yet. */
    public static class Consents implements java.io.Serializable {
        private Boolean thirdPartyProfiling;

        public Boolean getThirdPartyProfiling() { return thirdPartyProfiling; }
    }

    // p3
    private String language;

    public String getLanguage() { return language; }
}
