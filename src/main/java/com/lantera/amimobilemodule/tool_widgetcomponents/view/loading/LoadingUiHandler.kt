package com.lantera.amimobilemodule.tool_widgetcomponents.view.loading

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.DialogLoadingBinding

/** Shows a progress dialog (layout dialog_loading) while [loadingLiveData] is true. */
class LoadingUiHandler(
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    loadingLiveData: LiveData<Boolean>,
) {
    val dialog: Dialog = Dialog(activity).apply {
        setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    init {
        loadingLiveData.observe(lifecycleOwner) { isLoading ->
            if (isLoading == true) dialog.show() else dialog.dismiss()
        }
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }
}
