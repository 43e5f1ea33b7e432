package com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview

/** A row of the web radio list: a header or a station. */
interface IRadioListModelView
