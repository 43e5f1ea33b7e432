package com.zaldetra.global.myuconnect.model.roc2;

/** The vehicle's remote status (doors, windows, engine, climate ...) as the ROC2 status call answers it. */
public class RemoteStatusV2Model {

    /** State of one door, window, lock or function. */
    public enum Status { OPENED, CLOSED, LOCKED, UNLOCKED, ON, OFF, AUTO, NA }

    /** Body style: picks the status picture's layers. */
    public enum VehicleType { _2DS, _4DS, _CONV, _WAGON, _4DH, _2DP, _4DP, _4DMP }

    public static class StatusEntity {
        private Status status;

        public Status getStatus() { return status; }

        public void setStatus(Status status) { this.status = status; }

        @Override
        public boolean equals(Object o) {
            return o instanceof StatusEntity && o.getClass() == getClass() && status == ((StatusEntity) o).status;
        }

        @Override
        public int hashCode() { return status == null ? 0 : status.hashCode(); }
    }

    public static class WindowStatus extends StatusEntity {
    }

    public static class Temperature {
        private Double value;
        private String unit;

        public Double getValue() { return value; }

        public String getUnit() { return unit; }
    }

    public static class HvacEntity extends StatusEntity {
        private Temperature temperature;

        public Temperature getTemperature() { return temperature; }
    }

    public static class DoorsEntity {
        private StatusEntity driver;
        private StatusEntity passenger;
        private StatusEntity leftRear;
        private StatusEntity rightRear;

        public StatusEntity getDriver() { return driver; }

        public StatusEntity getPassenger() { return passenger; }

        public StatusEntity getLeftRear() { return leftRear; }

        public StatusEntity getRightRear() { return rightRear; }
    }

    public static class WindowsEntity {
        private WindowStatus driver;
        private WindowStatus passenger;
        private WindowStatus leftRear;
        private WindowStatus rightRear;
        private WindowStatus sunroof;
        private WindowStatus ramRear;

        public WindowStatus getDriver() { return driver; }

        public WindowStatus getPassenger() { return passenger; }

        public WindowStatus getLeftRear() { return leftRear; }

        public WindowStatus getRightRear() { return rightRear; }

        public WindowStatus getSunroof() { return sunroof; }

        public WindowStatus getRamRear() { return ramRear; }
    }

    public static class Get {
        public static class Response {
            private Long timestamp;
            private VehicleType vehicleType;
            private DoorsEntity doors;
            private WindowsEntity windows;
            private StatusEntity engine;
            private StatusEntity evRunning;
            private HvacEntity hvac;
            private StatusEntity trunk;
            private StatusEntity hatch;
            private StatusEntity liftgate;
            private StatusEntity pritarex;
            private StatusEntity comfort;
            private StatusEntity start;

            public Long getTimestamp() { return timestamp; }

            public VehicleType getVehicleType() { return vehicleType; }

            public DoorsEntity getDoors() { return doors; }

            public WindowsEntity getWindows() { return windows; }

            public StatusEntity getEngine() { return engine; }

            public StatusEntity getEvRunning() { return evRunning; }

            public HvacEntity getHvac() { return hvac; }

            public StatusEntity getTrunk() { return trunk; }

            public StatusEntity getHatch() { return hatch; }

            public StatusEntity getLiftgate() { return liftgate; }

            public StatusEntity getPritarex() { return pritarex; }

            public StatusEntity getComfort() { return comfort; }

            public StatusEntity getStart() { return start; }
        }
    }
}
