package com.obdavia.obfuscatorplugin.obfuscators.string_encryption;

/*
 * The segments of the key table that StringDecryptor joins in index order. The table is not part of
 * the source, so each segment holds an empty table.
 */

class TableSegment0 {
    static final String table = "";
}

class TableSegment1 {
    static final String table = "";
}

class TableSegment2 {
    static final String table = "";
}

class TableSegment3 {
    static final String table = "";
}

class TableSegment4 {
    static final String table = "";
}

class TableSegment5 {
    static final String table = "";
}

class TableSegment6 {
    static final String table = "";
}

class TableSegment7 {
    static final String table = "";
}

class TableSegment8 {
    static final String table = "";
}

class TableSegment9 {
    static final String table = "";
}

class TableSegment10 {
    static final String table = "";
}

class TableSegment11 {
    static final String table = "";
}

class TableSegment12 {
    static final String table = "";
}

class TableSegment13 {
    static final String table = "";
}

class TableSegment14 {
    static final String table = "";
}

class TableSegment15 {
    static final String table = "";
}

class TableSegment16 {
    static final String table = "";
}

class TableSegment17 {
    static final String table = "";
}

class TableSegment18 {
    static final String table = "";
}
