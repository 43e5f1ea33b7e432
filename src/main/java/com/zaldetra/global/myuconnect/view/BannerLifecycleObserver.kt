/*
 * Records which banner types have been marked not to show, for the whole process, and empties that
 * record whenever the app as a whole goes to the background, so each banner can appear again on
 * the next return to the foreground.
 */
package com.zaldetra.global.myuconnect.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.zaldetra.global.myuconnect.fragment.BannerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BannerLifecycleObserver : LifecycleObserver {
	// set da bannerTypes
	@JvmField
	val bannerTypes = hashSetOf<BannerType>()
	
	@JvmName("shouldBeShown")
	fun shouldBeShown(bannerType: BannerType) = !bannerTypes.contains(bannerType)
	
	fun setNotShouldBeShown(bannerType: BannerType) {
		bannerTypes.add(bannerType)
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onBackground() {
		// The process lifecycle sends ON_STOP only once the app's last visible activity has
		// stopped, not on every screen change.
		bannerTypes.clear()
	}
	
	init {
		// Registration runs on the main thread, as addObserver requires; immediate runs it at once
		// if the object is first touched on the main thread.
		GlobalScope.launch(Dispatchers.Main.immediate) {
			ProcessLifecycleOwner.get().lifecycle.addObserver(this@BannerLifecycleObserver)
		}
	}
}
