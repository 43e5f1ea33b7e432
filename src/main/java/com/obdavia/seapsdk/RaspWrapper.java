package com.obdavia.seapsdk;

public class RaspWrapper {

    private static RaspWrapper instance = null;
    private static boolean initialized = false;
    public static String decryptTable;

    static {
        loadWBTable();
    }

    public static void loadWBTable() {
        decryptTable = "";
    }

    /**
     * Only the first call passes decryptTable; later calls pass null. initRasp runs first so the
     * libraries are loaded before Mlkw is used.
     */
    public synchronized static String decryptString(String encrypted, String iv) {
        initRasp();

        if(!initialized)
        {
            initialized = true;
            return Mlkw.mlkw(encrypted, iv, decryptTable);
        }
        else{
            return Mlkw.mlkw(encrypted, iv, null);
        }
    }

    /**
     * The libraries load once; if any of them fails to link, the process exits with status 1.
     */
    public synchronized static void initRasp() {
        if(instance == null)
        {

            instance = new RaspWrapper();

            try {
                SeapNatives.loadLibrary("xsalib");
                SeapNatives.loadLibrary("vmsdk");
                SeapNatives.loadLibrary("nativeconn");
                SeapNatives.loadLibrary("rhjsflk");
            } catch (UnsatisfiedLinkError err) {
                System.exit(1);
            }
        }
    }
}
