package app.enrollment.vehicle

import app.core.viewmodel.ViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A view model property read from its saved state under the property's name (the screen's argument of that name). */
class Saved<T : Any> : ReadOnlyProperty<ViewModel, T> {
    override fun getValue(thisRef: ViewModel, property: KProperty<*>): T =
        thisRef.handle.get<T>(property.name) ?: throw IllegalStateException("No saved ${property.name}")
}
