package app.bluetooth.transport.connection;

import java.util.UUID;

/**
 * RFCOMM service UUIDs of the head unit link: the server ones the phone listens on, per brand,
 * and the client ones it connects to on a head unit found on the headset profile.
 */
public final class ServiceUuids {

    private ServiceUuids() {
    }

    public static final class Rfcomm {
        private Rfcomm() {
        }

        public static final class Server {
            private Server() {
            }

            public static final UUID uuidA = UUID.fromString("bd4675e6-d3c5-3d42-9963-f4d4e552788e");
            public static final UUID uuidB = UUID.fromString("3cdcd957-b596-3a6c-8842-108e5c50774d");
            public static final UUID uuidC = UUID.fromString("c1abf6c0-8f4b-3511-9a18-5219c039c520");
            public static final UUID uuidG = UUID.fromString("3d06da74-dc74-3bf3-ab41-4b1f7e3f3e2a");
            public static final UUID uuidK = UUID.fromString("79da6a8b-7799-3474-a4be-68d1257612c8");
            public static final UUID uuidO = UUID.fromString("856d0c0e-5beb-333c-abac-bb36e848fff5");
            public static final UUID uuidS = UUID.fromString("c8c6a4ad-9b5a-3fb8-afca-f3662a455c59");
        }

        public static final class Client {
            private Client() {
            }

            public static final UUID uuidF = UUID.fromString("326102fd-112c-32e9-b20b-8d84c747847b");
            public static final UUID uuidA = UUID.fromString("4c4a77ad-1e43-3f15-92f6-55a54ebb9cbc");
            public static final UUID uuidK = UUID.fromString("a14630a9-0840-37db-9780-e14cb830ca34");
            public static final UUID uuidP = UUID.fromString("d8043f58-3b36-3199-b487-a9e97b6f3ddb");
            public static final UUID uuidU = UUID.fromString("a4b1f50c-3130-3f48-89b3-a254fe6877ac");
            public static final UUID uuidZ = UUID.fromString("87b24341-deaf-3698-8383-a4c8d037735c");
            public static final UUID uuidAa = UUID.fromString("85314ec0-8f51-3b9c-9fe0-da8ea2137b4f");
            public static final UUID uuidAb = UUID.fromString("c5847e43-8546-3a75-9bd5-f8e1c151db57");
            public static final UUID uuidAc = UUID.fromString("e52cc128-c1db-3f4c-b5a6-3aa46c72ad31");
            public static final UUID uuidAd = UUID.fromString("07ae33db-c29e-30db-aa7f-04dcf8b2021d");
            public static final UUID uuidAe = UUID.fromString("fe854fc4-3547-3cae-b49a-801335df9a0f");
            public static final UUID uuidAf = UUID.fromString("f30a8bdf-8316-38d9-9da3-084408a367b8");
            public static final UUID uuidAg = UUID.fromString("70f94d53-4461-369f-8bd7-236fffa5b29a");
            public static final UUID uuidAh = UUID.fromString("c8d1c777-736f-3e34-ba4f-5435d4990bd4");
        }
    }

    /** The SmartApp service on which a partner head unit sends raw data instead of CEA sessions. */
    public static final UUID RAW_DATA_UUID = Rfcomm.Server.uuidA;
}
