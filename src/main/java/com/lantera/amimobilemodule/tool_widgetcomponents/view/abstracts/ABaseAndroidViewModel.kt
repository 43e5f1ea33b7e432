package com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the module's view models that need the application. */
abstract class ABaseAndroidViewModel(application: Application) : AndroidViewModel(application)
