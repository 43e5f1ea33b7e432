package com.obreno.cd2.careasyapps.kernel.session.messages;

/** The "type" of a message payload, as written on the wire. */
public enum CeaSessionMsgType {
    GET("get"),
    SET("set"),
    SUBSCRIBE("subscribe"),
    UNSUBSCRIBE("unsubscribe"),
    NOTIFY("notify"),
    REPLY("reply");

    private final String wireName;

    CeaSessionMsgType(String wireName) {
        this.wireName = wireName;
    }

    public String getWireName() {
        return wireName;
    }

    /** The type written as name, or null when the name is unknown. */
    public static CeaSessionMsgType fromWireName(String name) {
        for (CeaSessionMsgType type : values()) {
            if (type.wireName.equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
