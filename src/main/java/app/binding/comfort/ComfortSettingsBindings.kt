package app.binding.comfort

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.zaldetra.global.myuconnect.view.cpa.ComfortOptionsView
import com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView

/**
 * Data Binding adapters for [ComfortSettingsView].
 *
 * These adapters allow views like the ComfortSettingsView to integrate with
 * the Android Data Binding system, enabling two-way binding of property values
 * between the UI and underlying data models.
 */

/**
 * Binds the "optionsNotSet" attribute of [ComfortSettingsView] to a boolean value.
 *
 * @param view The instance of [ComfortSettingsView] to be bound.
 * @param value The boolean value to set for the "optionsNotSet" attribute.
 */
@BindingAdapter("optionsNotSet")
fun optionsNotSet(view: ComfortSettingsView, value: Boolean) {
    if (view.optionsNotSet != value) {
        view.optionsNotSet = value
    }
}

/**
 * Binds the "defaultOptionIndex" attribute of [ComfortSettingsView] to an integer value.
 *
 * @param view The instance of [ComfortSettingsView] to be bound.
 * @param value The integer value to set for the "defaultOptionIndex" attribute.
 */
@BindingAdapter("defaultOptionIndex")
fun defaultOptionIndex(view: ComfortSettingsView, value: Int) {
    if (view.defaultOptionIndex != value) {
        view.defaultOptionIndex = value
    }
}

/**
 * Binds the "selectedIndexAttrChanged" listener for [ComfortOptionsView].
 *
 * This method sets up a listener on the [ComfortOptionsView] to notify changes
 * whenever the selected index changes.
 *
 * @param view The [ComfortOptionsView] to which this listener is attached.
 * @param listener The inverse binding listener to be notified of changes.
 */
@BindingAdapter("selectedIndexAttrChanged")
fun setListener(view: ComfortOptionsView, listener: InverseBindingListener) {
    view.setOnSelectedChangeListener { index ->
        listener.onChange()
    }
}

/**
 * Binds the "selectedOptionIndex" attribute of [ComfortSettingsView] to an integer value.
 *
 * @param view The instance of [ComfortSettingsView] to be bound.
 * @param value The integer value to set for the "selectedOptionIndex" attribute.
 */
@BindingAdapter("selectedOptionIndex")
fun setSelectedOptionIndex(view: ComfortSettingsView, value: Int?) {
    if (view.selectedOptionIndex != value) {
        view.selectedOptionIndex = value
    }
}

/**
 * Retrieves the selected option index from the [ComfortSettingsView] for two-way data binding.
 *
 * @param view The instance of [ComfortSettingsView].
 * @return The currently selected option index, or null if not set.
 */
@InverseBindingAdapter(attribute = "selectedOptionIndex")
fun getSelectedOptionIndex(view: ComfortSettingsView): Int? =
    view.selectedOptionIndex

/**
 * Binds a listener to the "selectedOptionIndex" attribute of [ComfortSettingsView]
 * to notify changes during two-way data binding.
 *
 * @param view The instance of [ComfortSettingsView] to be bound.
 * @param listener The [InverseBindingListener] to notify when the selected option changes.
 */
@BindingAdapter("selectedOptionIndexAttrChanged")
fun setSelectedOptionIndexListener(
    view: ComfortSettingsView,
    listener: InverseBindingListener
) {
    view.setOnSelectedOptionChangeListener { index ->
        listener.onChange()
    }
}

/**
 * Binds the "selectedBackupOptionIndex" attribute of [ComfortSettingsView] to an integer value.
 *
 * @param view The instance of [ComfortSettingsView] to be bound.
 * @param value The integer value to set for the "selectedBackupOptionIndex" attribute.
 */
@BindingAdapter("selectedBackupOptionIndex")
fun setSelectedBackupOptionIndex(view: ComfortSettingsView, value: Int) {
    if (view.selectedBackupOptionIndex != value) {
        view.selectedBackupOptionIndex = value
    }
}

/**
 * Retrieves the selected backup option index from the [ComfortSettingsView] for two-way data binding.
 *
 * @param view The instance of [ComfortSettingsView].
 * @return The currently selected backup option index.
 */
@InverseBindingAdapter(attribute = "selectedBackupOptionIndex")
fun getSelectedBackupOptionIndex(view: ComfortSettingsView): Int = view.selectedBackupOptionIndex

/**
 * Binds a listener to the "selectedBackupOptionIndex" attribute of [ComfortSettingsView]
 * to notify changes during two-way data binding.
 *
 * @param view The instance of [ComfortSettingsView] to be bound.
 * @param listener The [InverseBindingListener] to notify when the backup selected option changes.
 */
@BindingAdapter("selectedBackupOptionIndexAttrChanged")
fun setSelectedBackupOptionIndexListener(
    view: ComfortSettingsView,
    listener: InverseBindingListener
) {
    view.setOnSelectedBackupOptionChangeListener { index ->
        listener.onChange()
    }
}

/**
 * Sets the "active" state of the [ComfortSettingsView].
 *
 * This binding adapter ensures that the "active" property of the [ComfortSettingsView]
 * is updated only if the new value differs from the current state.
 *
 * @param view The [ComfortSettingsView] whose "active" state is being set.
 * @param value The boolean value to set for the "active" state.
 */
@BindingAdapter("active")
fun setActive(view: ComfortSettingsView, value: Boolean) {
    if (view.isActive() != value) {
        view.setActive(value)
    }
}

/**
 * Retrieves the current "active" state of the [ComfortSettingsView].
 *
 * This inverse binding adapter allows the two-way binding system to fetch
 * the current active state of the [ComfortSettingsView].
 *
 * @param view The [ComfortSettingsView] whose "active" state is being retrieved.
 * @return The current "active" state of the view.
 */
@InverseBindingAdapter(attribute = "active")
fun getActive(view: ComfortSettingsView): Boolean = view.isActive()

/**
 * Sets a listener for changes in the "active" state of the [ComfortSettingsView].
 *
 * This binding adapter listens for changes in the "active" state of the view and
 * triggers the provided [InverseBindingListener] when a change occurs.
 *
 * @param view The [ComfortSettingsView] to which this listener is attached.
 * @param listener The listener to notify when the "active" state changes.
 */
@BindingAdapter("activeAttrChanged")
fun setActiveListener(
    view: ComfortSettingsView,
    listener: InverseBindingListener,
) {
    view.setOnActiveChangeListener { buttonView, isChecked ->
        listener.onChange()
    }
}
