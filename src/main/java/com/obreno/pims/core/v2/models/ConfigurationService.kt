package com.obreno.pims.core.v2.models

/** A PIMS service the app configures: its name and the components it is made of, in start order. */
data class ConfigurationService(val name: String, val components: List<ConfigurationComponent>)

/** A component of a service, named as ComponentFactory knows it (e.g. "PIMSO2X"). */
data class ConfigurationComponent(val name: String)
