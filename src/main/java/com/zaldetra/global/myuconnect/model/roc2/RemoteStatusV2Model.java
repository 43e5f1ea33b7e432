package com.zaldetra.global.myuconnect.model.roc2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The vehicle status that the second remote-control generation (ROC2) reports (Gson model): when it
 * was taken, the body type, and the state of doors, windows, trunk, hatch, engine, electric drive and
 * climate. Java, since its callers use both the getters and the property forms.
 */
public class RemoteStatusV2Model {

    /** The state of one part; OPENED, UNLOCKED, ON and AUTO count as active, NA as unknown. */
    public enum Status { ON, OFF, AUTO, OPENED, CLOSED, LOCKED, UNLOCKED, NA }

    /** The body type, which decides which doors and windows the vehicle has. */
    public enum VehicleType {
        @SerializedName("2DP") _2DP,
        @SerializedName("2DS") _2DS,
        @SerializedName("4DH") _4DH,
        @SerializedName("4DMP") _4DMP,
        @SerializedName("4DP") _4DP,
        @SerializedName("4DS") _4DS,
        @SerializedName("CONV") _CONV,
        @SerializedName("WAGON") _WAGON
    }

    public static class StatusEntity implements Serializable {
        private Status status;

        public Status getStatus() {
            return status;
        }
    }

    public static class WindowStatus extends StatusEntity {
    }

    public static class Temperature implements Serializable {
        private Double value;
        private String unit;

        public Double getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }

    public static class HvacEntity extends StatusEntity {
        private Temperature temperature;

        public Temperature getTemperature() {
            return temperature;
        }
    }

    public static class DoorsEntity implements Serializable {
        private StatusEntity driver;
        private StatusEntity passenger;
        private StatusEntity leftRear;
        private StatusEntity rightRear;

        public StatusEntity getDriver() {
            return driver;
        }

        public StatusEntity getPassenger() {
            return passenger;
        }

        public StatusEntity getLeftRear() {
            return leftRear;
        }

        public StatusEntity getRightRear() {
            return rightRear;
        }
    }

    public static class WindowsEntity implements Serializable {
        private WindowStatus driver;
        private WindowStatus passenger;
        private WindowStatus leftRear;
        private WindowStatus rightRear;
        private WindowStatus sunroof;
        private WindowStatus ramRear;

        public WindowStatus getDriver() {
            return driver;
        }

        public WindowStatus getPassenger() {
            return passenger;
        }

        public WindowStatus getLeftRear() {
            return leftRear;
        }

        public WindowStatus getRightRear() {
            return rightRear;
        }

        public WindowStatus getSunroof() {
            return sunroof;
        }

        public WindowStatus getRamRear() {
            return ramRear;
        }
    }

    public static class Get {
        public static class Response implements Serializable {
            private Long timestamp;
            private VehicleType vehicleType;
            private DoorsEntity doors;
            private WindowsEntity windows;
            private StatusEntity trunk;
            private StatusEntity hatch;
            private StatusEntity engine;
            private StatusEntity evRunning;
            private HvacEntity hvac;

            public Long getTimestamp() {
                return timestamp;
            }

            public VehicleType getVehicleType() {
                return vehicleType;
            }

            public DoorsEntity getDoors() {
                return doors;
            }

            public WindowsEntity getWindows() {
                return windows;
            }

            public StatusEntity getTrunk() {
                return trunk;
            }

            public StatusEntity getHatch() {
                return hatch;
            }

            public StatusEntity getEngine() {
                return engine;
            }

            public StatusEntity getEvRunning() {
                return evRunning;
            }

            public HvacEntity getHvac() {
                return hvac;
            }
        }
    }
}
