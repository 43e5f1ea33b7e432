package com.zaldetra.global.myuconnect.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zaldetra.global.myuconnect.application.FcaApplication

/**
 * This class is the observer class which listens to the life cycle events of the
 * Application.When the application goes to foreground or background specific action
 * can be taken with the help of this class
 * */
class ApplicationObserver : LifecycleObserver {
    /**
     * When the application goes to foreground this function is called
     * */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        FcaApplication.setInBackground(false)
        FcaApplication.appLifecycleManager().onAppForeground()
    }

    /**
     * When the application goes to background this function is called
     * */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        FcaApplication.setInBackground(true)
        FcaApplication.sessionHandler().setMovedToBackground(true)
        FcaApplication.appLifecycleManager().onAppBackground()
    }
}
