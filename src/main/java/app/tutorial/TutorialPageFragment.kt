/*
 * Shows one tutorial page inside a fragment. newInstance packs the page index, page count and
 * TutorialPage into the arguments Bundle, and onCreate reads them back into fields. onCreateView
 * inflates and stores the binding, then onViewCreated hands the stored page to bindPage. onResume
 * sends an analytics event when the first or the last page is shown. bindPage needs the binding,
 * so it must run only after onCreateView.
 */
package app.tutorial

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.alerts.util.AnalyticsTracker
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper

import com.zaldetra.global.myuconnect.databinding.SmartphoneStationTutorialPageFragmentBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TutorialPageFragment : BaseFragment() {
  companion object {

    @JvmStatic fun newInstance(pageIndex: Int, pageCount: Int, page: TutorialPage?): TutorialPageFragment {
      val fragment = TutorialPageFragment()
      val args = Bundle()
      args.putInt(StringDecryptor.decrypt("", ""), pageIndex)
      args.putInt(StringDecryptor.decrypt("", ""), pageCount)
      args.putParcelable(StringDecryptor.decrypt("", ""), page)
      fragment.arguments = args

      return fragment
    }
  }

  private lateinit var binding: SmartphoneStationTutorialPageFragmentBinding
  /**
   * Stays null when the fragment has no arguments, and then onResume matches neither branch.
   */
  private var pageIndex : Int? = null
  private var pageCount : Int = 0
  private var page : TutorialPage? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let { args ->
      pageIndex = args.getInt(StringDecryptor.decrypt("", ""))
      pageCount = args.getInt(StringDecryptor.decrypt("", ""))
      page = args.getParcelable(StringDecryptor.decrypt("", ""))
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = SmartphoneStationTutorialPageFragmentBinding.inflate(inflater).apply {
    lifecycleOwner = this@TutorialPageFragment
    // Sets the lateinit binding; calling bindPage before this throws
    // UninitializedPropertyAccessException.
    binding = this
  }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindPage(this.page)
  }

  // Tracks only the first and the last tutorial page being shown
  override fun onResume() {
    // Branches are tried in order, so with pageCount 1, index 0 hits the first branch only and
    // just one event fires.
    when(this.pageIndex) {
      0 -> AnalyticsTracker.trackEvent(StringDecryptor.decrypt("", ""))
      pageCount - 1 -> AnalyticsTracker.trackEvent(StringDecryptor.decrypt("", ""))
    }
    super.onResume()
  }

  /**
   * A null page leaves the views untouched; both texts go through TextHelper.localize first.
   */
  @SuppressLint("") fun bindPage(page: TutorialPage?) {
    page?.let { info ->
      binding.smartphoneStationTutorialImageView.setBackgroundResource(info.tutorialPageFeatureIcon)
      binding.smartphoneStationFeatureTitleTextView.text = TextHelper.localize(info.tutorialPageFeatureTitle)
      binding.smartphoneStationFeatureDescriptionTextView.text = TextHelper.localize(info.tutorialPageFeatureDescription)
    }
  }
}
