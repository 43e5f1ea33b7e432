package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

interface INetworkUtils {
    /** Root of the files that all vehicles share on the module's storage. */
    val bucketCommonUrl: String
}
