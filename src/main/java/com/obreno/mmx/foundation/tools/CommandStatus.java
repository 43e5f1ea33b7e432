package com.obreno.mmx.foundation.tools;

/** The outcome a command response reports in its "status". */
public enum CommandStatus {
    SUCCEEDED,
    FAILED
}
