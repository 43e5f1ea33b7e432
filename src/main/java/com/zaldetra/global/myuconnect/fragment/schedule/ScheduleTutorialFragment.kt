/*
 * Shows a three-page schedule tutorial inside a bottom sheet, with the pages swiped in a
 * ViewPager2 and tracked by tabs. A page-change callback updates the next button label and the
 * page counter, and shows the skip link only on the last page. The next button, back press and
 * close button either move the same pager's current item or dismiss the sheet. The pager field is
 * set in onViewCreated and read by these listeners, so they depend on the view having been created
 * first.
 */
package com.zaldetra.global.myuconnect.fragment.schedule

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.ui.tutorial.SchedulePage1Fragment
import app.ui.tutorial.SchedulePage2Fragment
import app.ui.tutorial.SchedulePage3Fragment
import app.util.TextHelper
import app.util.ViewUtils
import app.util.appendHintText
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ScheduleTutorialFragment : ProgressBottomSheetFragment() {

  /**
   * Assigned in onViewCreated and read by the button and back-press listeners, so it must not be
   * touched before the view exists.
   */
  lateinit var viewPager: ViewPager2

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_schedule_tutorial, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Passing this fragment ties the page fragments to the sheet's child fragment manager and
    // lifecycle.
    val tutorialPagerAdapter = TutorialPagerAdapter(this)
    viewPager = view.findViewById(R.id.view_pager)
    viewPager.adapter = tutorialPagerAdapter

    val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)
    // The empty configure lambda gives the tabs no text or icon, so they only mark which page is
    // selected.
    TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()

    val nextButton: LocalizedButton = view.findViewById(R.id.next_button)
    val pageTextView: TextView = view.findViewById(R.id.page_text_view)
    val skipTextView: TextView = view.findViewById(R.id.skip_text_view)

    // Without this movement method the clickable span built below would not receive taps.
    skipTextView.movementMethod = LinkMovementMethod.getInstance()
    val spannableString = SpannableStringBuilder()
    // The first lambda appends the localized skip label and the second dismisses the sheet.
    spannableString.appendHintText({ ssb ->
      ssb.append(TextHelper.localize(StringDecryptor.decrypt("", "")))
    }, {
      dismiss()
    })
    skipTextView.text = SpannedString(spannableString)

    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      @SuppressLint("")
      override fun onPageSelected(position: Int) {
        nextButton.text = if (position == 2) TextHelper.localize(StringDecryptor.decrypt("", "")) else
          TextHelper.localize(StringDecryptor.decrypt("", ""))
        // The counter is 1-based: position 1 shows 2 followed by a fixed suffix.
        val currentPage = (position + 1).toString() + StringDecryptor.decrypt("", "")
        pageTextView.text = currentPage
        ViewUtils.setVisible(skipTextView, position == 2)
      }
    })

    val closeButton = view.findViewById<View>(R.id.close_button)
    closeButton.setOnClickListener {
      dismiss()
    }

    // The last page (index 2) closes the tutorial instead of advancing
    nextButton.setOnClickListener {
      if (viewPager.currentItem == 2) {
        dismiss()
      } else {
        // Steps 0 to 1 or 1 to 2; the check above keeps the index within the three pages.
        val nextItem = viewPager.currentItem + 1
        viewPager.currentItem = nextItem
      }
    }

    // This fragment is the lifecycle owner, so the callback is removed with it; back steps one
    // page back and closes the sheet only from the first page.
    requireActivity().onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          if (viewPager.currentItem == 0) {
            dismiss()
          } else {
            viewPager.currentItem = viewPager.currentItem - 1
          }
        }
      })
  }

  class TutorialPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * This count must match the hard-coded last index 2 used by the next button and the page
     * callback.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
      // Any position other than 0 or 1 falls to the third page; with a count of 3, only position 2
      // reaches it.
      return when (position) {
        0 -> SchedulePage1Fragment.create()
        1 -> SchedulePage2Fragment.create()
        else -> SchedulePage3Fragment.create()
      }
    }
  }
}
