/*
 * String names and values for a JSON message protocol: envelope field names, response field names,
 * and session commands and states. The nested classes are inner classes, but they hold only
 * compile-time constants, so code references them as ProtocolConstants.MessageFields.ID_KEY
 * without any instance. Grouping by class keeps field names apart from the command and state
 * values sent in those fields.
 */
package app.device.protocol;

public class ProtocolConstants {

    public class MessageFields {
        public static final String ID_KEY = "id";
        public static final String VER_KEY = "ver";
        public static final String SRC_ID_KEY = "srcid";
        public static final String DST_ID_KEY = "dstid";
        public static final String SESSION_KEY = "sessionKey";
        public static final String TIMESTAMP_KEY = "timestamp";
        public static final String SESSION_CMD_KEY = "sessioncmd";
        public static final String PAYLOAD_KEY = "payload";
        public static final String CEA_KEY = "cea";
        public static final int DEFAULT_INT_VALUE = 0;
        public static final int LIMIT_INT_VALUE = 5;
    }

    public class ResponseFields {
        public static final String TYPE_KEY = "type";
        public static final String QUERY_KEY = "query";
        public static final String STATUS_KEY = "status";
        public static final String RESULT_KEY = "result";
    }

    public class SessionConstants {
        public final static String PROTOCOL_VERSION = "1.0";
        public static final String NULL_SESSION_ID = "00000000-0000-0000-0000-000000000000";
        public static final String ZERO_VALUE = "0";
        /**
         * The command values all share the "session." prefix, while the state values are
         * capitalised words.
         */
        public static final String OPEN_COMMAND = "session.open";
        public static final String CLOSE_COMMAND = "session.close";
        public static final String OPENED_STATE = "Opened";
        public static final String CLOSED_STATE = "Closed";
        public static final String NEW_CONNECTION_COMMAND = "session.newconnection";
    }
}
