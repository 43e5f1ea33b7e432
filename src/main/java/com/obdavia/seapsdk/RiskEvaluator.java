/*
 * Turns a parsed RiskReport into a bit set of SeapMobile.ThreatFlag values, computed once in the
 * constructor and kept in riskFlags. Reports scoring under the threshold get only the none flag.
 * Otherwise each threat category is flagged when the report's type string names it, or when a
 * related string from the security details classifies above MEDIUM. riskLevelOf does the
 * classifying by matching a string against three level names.
 */
package com.obdavia.seapsdk;

class RiskEvaluator {

    public RiskEvaluator(RiskReport report) {

        this.report = report;

        this.riskFlags = this.evaluateRisk(report);
    }

    private long evaluateRisk(RiskReport report) {

        // Flags are ORed onto this start value, so several categories can be set at once.
        long resultFlags = SeapMobile.ThreatFlag.none.flag;

        // The overall mode is classified, but the result is not used
        //
        riskLevelOf(report.mode);

        // Reports scoring below the threshold raise no flags
        //
        if (report.score < this.threshold) {

            return resultFlags;
        }

        String reverseEngineeringType = Watchdog.doIKjDhi(173);
        String nonSecureEnvironmentType = Watchdog.doIKjDhi(174);
        String memoryTamperingType = Watchdog.doIKjDhi(175);
        String binaryTamperingType = Watchdog.doIKjDhi(176);
        String identityAnomalyType = Watchdog.doIKjDhi(177);
        String mitmType = Watchdog.doIKjDhi(178);
        String malwareType = Watchdog.doIKjDhi(179);

        // When the report has no security details or no device info, the literal "LOW" is passed
        // to riskLevelOf in place of each device value.
        SecurityDetails.DeviceInfo clientInfo = report.security!=null?report.security.dInfo:null;
        String versionValue = clientInfo!=null?clientInfo.version:"LOW";
        String memoryValue =clientInfo!=null?clientInfo.isMemoryPotentiallyCompromised:"LOW";

        // Assess and Catalog Discovered Threats
        //
        if(report.type.equals(reverseEngineeringType)) {

            resultFlags |= SeapMobile.ThreatFlag.reverseEngineering.flag;

        } else if((riskLevelOf(versionValue).code > RiskLevel.MEDIUM.code &&
                   riskLevelOf(memoryValue).code > RiskLevel.MEDIUM.code)) {

            // Besides a type match, reverse engineering needs both version and memory above
            // MEDIUM, meaning HIGH (2) or CRITICAL (3); HIGH with MEDIUM, codes 2 and 1, is not
            // enough.
            resultFlags |= SeapMobile.ThreatFlag.reverseEngineering.flag;
        }

        // Unlike reverse engineering, each check from here on needs only one condition: the
        // matching type, or a single value above MEDIUM.
        if((report.type.equals(nonSecureEnvironmentType) ||
            riskLevelOf(report.appInfo.appName).code > RiskLevel.MEDIUM.code)) {

            resultFlags |= SeapMobile.ThreatFlag.nonSecureEnvironment.flag;
        }

        String model = clientInfo!=null?clientInfo.model:"LOW";

        if((report.type.equals(memoryTamperingType) ||
            riskLevelOf(model).code > RiskLevel.MEDIUM.code)) {

            resultFlags |= SeapMobile.ThreatFlag.memoryTampering.flag;
        }

        String cpuCount = clientInfo!=null?clientInfo.cpuCount:"LOW";

        if((report.type.equals(binaryTamperingType) ||
                riskLevelOf(cpuCount).code > RiskLevel.MEDIUM.code)) {

            resultFlags |= SeapMobile.ThreatFlag.binaryTampering.flag;
        }

        {
            // Identity anomaly has no value-based test and is set only from the type.
            if((report.type.equals(identityAnomalyType))) {

                resultFlags |= SeapMobile.ThreatFlag.identityAnomaly.flag;
            }
        }

        SecurityDetails.OptionalInfo oInfo = report.security!=null?report.security.oInfo:null;
        String verificationLevel = oInfo!=null?oInfo.value:"LOW";

        if((report.type.equals(mitmType) ||
                riskLevelOf(verificationLevel).code > RiskLevel.MEDIUM.code)) {

            resultFlags |= SeapMobile.ThreatFlag.mitmDetected.flag;
        }

        String availableRAM = clientInfo!=null?clientInfo.availableRAM:"LOW";

        if((report.type.equals(malwareType) ||
                riskLevelOf(availableRAM).code > RiskLevel.MEDIUM.code)) {

            resultFlags |= SeapMobile.ThreatFlag.malwareOnboard.flag;
        }

        return resultFlags;
    }

    /**
     * Any string other than the three level names falls through to CRITICAL, so an unrecognised
     * value counts as above MEDIUM and raises its flag.
     */
    private RiskLevel riskLevelOf(String value) {

        String lowString = Watchdog.doIKjDhi(88);
        String mediumString = Watchdog.doIKjDhi(80);
        String highString = Watchdog.doIKjDhi(118);

        if(value.equals(lowString)) {

            return RiskLevel.LOW;

        } else if(value.equals(mediumString)) {

            return RiskLevel.MEDIUM;

        } else if(value.equals(highString)) {

            return RiskLevel.HIGH;
        }

        return RiskLevel.CRITICAL;
    }

    public RiskReport report;

    public long riskFlags = 0b0;

    /**
     * Example: a score of 0.69 returns the start flags at once, while 0.7 goes on to the category
     * checks.
     */
    private double threshold = 0.7;

    /**
     * Levels are compared through code, which runs from LOW at 0 to CRITICAL at 3.
     */
    public enum RiskLevel {

        LOW(0),
        MEDIUM(1),
        HIGH(2),
        CRITICAL(3);

        RiskLevel(int code) {

            this.code = code;
        }

        public final int code;
    }
}
