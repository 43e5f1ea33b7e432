package com.zaldetra.global.myuconnect.fragment.calendarsync

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel

/**
 * The arguments of the calendar event details dialog: the event to show, under the key that
 * EventDirections.OpenEventDetailsDirections writes it with.
 */
public data class CalendarEventDetailsDialogFragmentArgs(
  public val uiModel: CalendarEventUiModel.EventUiModel
) : NavArgs {
  public fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY, uiModel) }

  public fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply { set(KEY.orEmpty(), uiModel) }

  public companion object {
    private val KEY: String? = StringDecryptor.decrypt("", "")

    @JvmStatic
    public fun fromBundle(bundle: Bundle): CalendarEventDetailsDialogFragmentArgs {
      bundle.classLoader = CalendarEventDetailsDialogFragmentArgs::class.java.classLoader
      require(bundle.containsKey(KEY)) { "Required argument uiModel is missing" }
      @Suppress("DEPRECATION")
      val uiModel = bundle.get(KEY) as CalendarEventUiModel.EventUiModel?
          ?: throw IllegalArgumentException("Argument uiModel is null")
      return CalendarEventDetailsDialogFragmentArgs(uiModel)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalendarEventDetailsDialogFragmentArgs {
      val uiModel: CalendarEventUiModel.EventUiModel = savedStateHandle[KEY.orEmpty()]
          ?: throw IllegalArgumentException("Required argument uiModel is missing")
      return CalendarEventDetailsDialogFragmentArgs(uiModel)
    }
  }
}
