package com.obreno.mmx.foundation.tools;

/** How a value is kept by the preference and secure stores. */
public enum StoreMode {
    SECURE
}
