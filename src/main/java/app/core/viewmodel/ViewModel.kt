package app.core.viewmodel

import androidx.lifecycle.SavedStateHandle

/** A view model that keeps its state (and its screen's arguments) in [handle]. */
open class ViewModel(val handle: SavedStateHandle) : androidx.lifecycle.ViewModel()
