/*
 * Lists MQTT channel kinds, each optionally carrying a topic name and an entity name, and maps a
 * string to one of them. Constants without arguments have a null topic and an empty entity name.
 */
package com.zaldetra.global.myuconnect.entity

enum class MqttChannelType(
	val topicName: String? = null,
	val entityName: String = "",
) {
	UNKNOWN, // this must be the first one for the safe fromName behaviour
	/**
	 * DISCOVERY, PIN and CPA set only a topic name, so their entity name stays empty.
	 */
	NOTIFICATIONS, DISCOVERY("discovery"), SVLA, TA, LOCATION("location", "location"), VEHICLEINFO(
	"vehicleinfo",
	"vehicleInfo"
	),
	VHR("vhr", "VHR"), ECOCOACHING("ecocoaching", "ecoCoaching"), ECOCOACHING2(
	"ecocoaching2",
	"ecoCoaching2"
	),
	NEW_RECALL, PHEVINFO, PIN("reset"), PCCONFIG(
	"pcconfig",
	"pcConfig"
	),
	DYNAMICRANGEMAP(
		"dynamicrangemap",
		"dynamicRangeMap"
	),
	MPPARTNERS(
		"mppartners",
		"mpPartners"
	),
	USERINFO("userinfo", "userInfo"), CPA("cpa"), API_FAIL, API_SUCCESS, RECALLINFO(
	"recallinfo",
	"recallInfo"
	),
	REMOTE_OPERATION_CHANGE, PRIVACY_MODE_CHANGE, ADD_REMOVE_VEHICLE, TA_OVERLAY, REMOTESTATUS(
	"remotestatus",
	"remoteStatus"
	),
	TRIPREPORT("tripreport", "tripReport"), OFFROADPAGES(
	"offroadpages",
	"offRoadPages"
	),
	OFFROADPAGES21(
		"offroadpages21",
		"offRoadPages21"
	),
	KIRI("kiri", "kiri"), SERVICESTATUS(
	"servicestatus",
	"serviceStatus"
	),
	SERVICESTATUSEMEA(
		"servicestatusemea",
		"serviceStatusEmea"
	),
	KIRIPHEV("kiriphev", "kiriPhev");

	companion object MqttChannelTypeFactory {
		/**
		 * Matches the string against constant names, ignoring case, not against topic or entity
		 * names. For example, "vhr" and "Vhr" both give VHR. "foo" makes valueOf throw, which
		 * falls back to index 0 and gives UNKNOWN.
		 */
		fun fromName(s: String) =
			MqttChannelType.values().getOrElse(
				try {
					MqttChannelType.valueOf(s.uppercase()).ordinal
				} catch (e: Exception) {
					0
				}
			) { MqttChannelType.UNKNOWN }
	}
}
