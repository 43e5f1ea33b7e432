package com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station

data class RadioListModelView(
    val isFavorite: Boolean,
    val station: Station,
) : IRadioListModelView
