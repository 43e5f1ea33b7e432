/*
 * Shows the service and maintenance screen as a swipeable tab pager whose tab set is rebuilt each
 * time the activity-scoped view model publishes a scheduler case. The observer picks the sections,
 * hands them to SectionPagerAdapter, hides the tab strip when fewer than two remain, and then
 * applies any entry-point extra from the launching intent to choose a tab or navigate away.
 * TabLayoutMediator reads tab titles from the adapter's current section list, while page and tab
 * callbacks report analytics and can force a recall refresh. The adapter must be attached before
 * the observer runs, since the observer writes into it.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.servicescheduler.history.ServiceDetailViewModel
import app.zaltetor.ui.BaseFragment
import app.recall.adapter.RecallListFragment as RecallsFragment
import app.servicehistory.ui.RemoteFragment
import app.servicehistory.ui.ServiceAndMaintenanceScheduleFragment
import app.servicehistory.ui.ServiceDirections
import app.servicehistory.ui.ServiceHistoryFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.util.styleTabLayout
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceEntryPoint
import com.zaldetra.global.myuconnect.fragment.serviceandmaintenance.ServiceAndMaintenanceFragment.ServiceAndMaintenanceSection.*
import com.zaldetra.global.myuconnect.model.jeepwave.GetJeepWaveInfo
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.LinkedHashMap

class ServiceAndMaintenanceFragment : BaseFragment() {

    /**
     * Each section carries a localization key for its tab title, a stable id the adapter reports
     * so ViewPager2 can keep or drop page fragments when the list changes, and a name sent with
     * tab analytics; the ids must stay distinct.
     */
    enum class ServiceAndMaintenanceSection(val title: String, val id: Long, val analyticsName: String) {
        DEALER(title = "SAM_27", id = 1, analyticsName = "dealer"),
        SERVICE(title = "SAM_47", id = 2, analyticsName = "service"),
        HISTORY(title = "SAM_02", id = 3, analyticsName = "history"),
        RECALLS(title = "SAM_28", id = 4, analyticsName = "recall")
    }

    lateinit var pagerAdapter: SectionPagerAdapter
    lateinit var viewPager: ViewPager2

    val dealerViewModel by activityViewModels<ServiceDetailViewModel>()

    class SectionPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        // List order is tab order, and every position used by createFragment, getItemId, the tab
        // titles and handleIntent indexes into it. It stays empty until the first scheduler case
        // arrives, so the pager shows no pages before then.
        var sections: List<ServiceAndMaintenanceSection> = emptyList()
            private set

        @SuppressLint("NotifyDataSetChanged")
        fun updateSections(newSections: List<ServiceAndMaintenanceSection>) {
            sections = newSections
            // A full refresh: ViewPager2 then uses getItemId and containsItem to decide which
            // existing page fragments survive.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return sections.size
        }

        // Each page is built reflectively through its no-argument constructor, so every page class
        // needs one; the state adapter owns and restores the instance.
        override fun createFragment(position: Int): Fragment {
            return when (sections[position]) {
                DEALER -> RemoteFragment::class.java.newInstance()
                SERVICE -> ServiceAndMaintenanceScheduleFragment::class.java.newInstance()
                HISTORY -> ServiceHistoryFragment::class.java.newInstance()
                RECALLS -> RecallsFragment::class.java.newInstance()
            }
        }

        override fun getItemId(position: Int): Long {
            return sections[position].id
        }

        // Works with getItemId: after a section is dropped, this tells FragmentStateAdapter that
        // the fragment stored under that id is stale.
        override fun containsItem(itemId: Long): Boolean {
            return sections.any { it.id == itemId }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_and_maintenance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.pager)
        pagerAdapter = SectionPagerAdapter(this)
        viewPager.adapter = pagerAdapter

        val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)

        // Runs on every emission, so the tabs can be rebuilt many times; tying it to
        // viewLifecycleOwner stops updates once the view is destroyed.
        dealerViewModel.serviceSchedulerCase().observe(viewLifecycleOwner) { ssCase ->
            val newSections = mutableListOf(DEALER)
            // Service and history tabs are not offered for EMEA, Maserati and LATAM
            if(ssCase != ServiceSchedulerCase.EMEA &&
                ssCase != ServiceSchedulerCase.MASERATI
                && ssCase != ServiceSchedulerCase.LATAM
            ) {
                newSections.add(SERVICE)
                newSections.add(HISTORY)
            }
            // Example: a case other than the three excluded ones, with the remote flag on, yields
            // DEALER, SERVICE, HISTORY, RECALLS; LATAM yields only DEALER, so the tab strip is
            // hidden.
            if(Firebase.remoteConfig.getBoolean("recallVisibility") && ssCase != ServiceSchedulerCase.LATAM) newSections.add(RECALLS)

            pagerAdapter.updateSections(newSections)
            ViewUtils.setGone(tabLayout, newSections.size < 2)
            // Runs after updateSections so its indexOf lookups see the new list.
            handleIntent()
        }

        // The mediator refills tabs whenever the adapter reports a data change, so titles follow
        // the current sections.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> // Titles are localization keys
            tab.text = TextHelper.localize(pagerAdapter.sections[position].title)

        }.attach()

        // Runs once, so descriptions apply only to whichever tabs exist at this point.
        setContentTabDescription(tabLayout)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                ViewUtils.styleTabLayout(tabLayout)

                val params: MutableMap<String, String> = LinkedHashMap()
                val tabTypeKey = StringDecryptor.decrypt("", "")

                // Sends a one-entry map holding the selected section's analytics name to the
                // hosting base activity.
                params[tabTypeKey] = pagerAdapter.sections[position].analyticsName
                val sectionName = baseActivity

                sectionName.trackTabBarChange(params)
            }
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selecting or reselecting a tab can force a recall fetch; unselecting needs no
                // action.
                tab?.let { refreshRecallTab(it.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let { refreshRecallTab(it.position) }
            }
        })
    }

    /**
     * Forces a recall refresh only for the tab at index 3; with all four sections present, index 3
     * is RECALLS.
     */
    fun refreshRecallTab(position: Int) {
        if(position == 3) {
            dealerViewModel.refreshRecalls(forceCall = true)
        }
    }

    /**
     * Sets the content descriptions of the first four tabs from string arrays.
     */
    fun setContentTabDescription(tabLayout: TabLayout) {

        // getTabAt returns null for a missing position and the let block then skips that tab, so
        // fewer than four tabs is handled.
        val contentDescriptionOfFirstTab = tabLayout.getTabAt(0)
        contentDescriptionOfFirstTab?.let { 
            val contentDescriptionToAssignToFirstTab =
                    resources.getTextArray(R.array.V_SM_056)
            ViewUtils.setTabDescription(it, contentDescriptionToAssignToFirstTab)
        }

        val contentDescriptionOfSecondTab = tabLayout.getTabAt(1)
        contentDescriptionOfSecondTab?.let { 
            val contentDescriptionToAssignToSecondTab =
                    resources.getTextArray(R.array.V_SM_024)
            ViewUtils.setTabDescription(it, contentDescriptionToAssignToSecondTab)
        }

        val contentDescriptionOfThirdTab = tabLayout.getTabAt(2)
        contentDescriptionOfThirdTab?.let { 
            val contentDescriptionToAssignToThirdTab =
                    resources.getTextArray(R.array.V_SM_025)
            ViewUtils.setTabDescription(it, contentDescriptionToAssignToThirdTab)
        }

        val contentDescriptionOfFourthTab = tabLayout.getTabAt(3)
        contentDescriptionOfFourthTab?.let {
            val contentDescriptionToAssignToFourthTab =
                resources.getTextArray(R.array.V_SM_026)
            ViewUtils.setTabDescription(it, contentDescriptionToAssignToFourthTab)
        }
    }

    fun handleIntent() {
        val parent = requireActivity()

        // The entry point arrives as an enum ordinal; a missing extra falls back to EMPTY_ACCESS,
        // which matches no branch and leaves the current tab.
        val entrypointOrdinal = parent.intent.getIntExtra(
            "serviceMaintenanceEntryPoint", ServiceAndMaintenanceEntryPoint.EMPTY_ACCESS.ordinal
        )

        // Removing the extra makes the request one-shot, so later observer emissions do not jump
        // to the tab or navigate again.
        parent.intent.removeExtra("serviceMaintenanceEntryPoint")

        if(entrypointOrdinal == ServiceAndMaintenanceEntryPoint.RECALL_ACCESS.ordinal) {
            val recallIndex = pagerAdapter.sections.indexOf(RECALLS)
            // The requested section may be absent for this scheduler case; indexOf then returns -1
            // and the pager stays where it is.
            if(recallIndex != -1) {
                viewPager.setCurrentItem(recallIndex)
            }
        } else if(entrypointOrdinal == ServiceAndMaintenanceEntryPoint.MAINTENANCE_ACCESS.ordinal) {
            val serviceIndex = pagerAdapter.sections.indexOf(SERVICE)
            if (serviceIndex != -1) {
                viewPager.setCurrentItem(serviceIndex)
            }
        }else if(entrypointOrdinal == ServiceAndMaintenanceEntryPoint.JEEP_WAVE_ACCOUNT_STATUS.ordinal){
            // The parcelable may be absent, and the navigation action receives it as a nullable
            // value.
            val jeepWaveInfoData: GetJeepWaveInfo? = parent.intent.getParcelableExtra("JEEP_WAVE_INFO_DATA")
            findNavController().navigate(ServiceDirections.jeepWaveCustomerCare(jeepWaveInfoData))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
