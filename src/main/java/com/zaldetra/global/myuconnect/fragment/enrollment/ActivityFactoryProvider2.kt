/*
 * Wraps a fragment so the activity's default factory is looked up only when invoked, not at
 * construction.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default view-model factory.
 */
class ActivityFactoryProvider2(private val fragment: Fragment) :
  () -> ViewModelProvider.Factory {
  /**
   * requireActivity throws IllegalStateException when the fragment has no activity.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
