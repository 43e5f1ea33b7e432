package com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview

/** A section header; the favourites' header shows a title and, when they can be reordered, edit. */
data class RadioListHeaderModelView(
    val header: String,
    val showTitle: Boolean = false,
    val showEdit: Boolean = false,
) : IRadioListModelView
