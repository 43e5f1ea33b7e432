/*
 * Reads the store only when invoked, so view models built through it are scoped to the activity.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's view-model store.
 */
class ActivityStoreProvider2(private val fragment: Fragment) :
  () -> ViewModelStore {
  /**
   * Throws IllegalStateException if the fragment has no activity.
   */
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
