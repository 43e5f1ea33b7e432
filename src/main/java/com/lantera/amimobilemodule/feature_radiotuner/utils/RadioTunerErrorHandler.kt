package com.lantera.amimobilemodule.feature_radiotuner.utils

import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler

/** The tuner screens' shared error flow. */
class RadioTunerErrorHandler : ErrorEventHandler()
