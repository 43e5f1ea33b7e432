package app.core.main.base.fragment.glovebox

import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.fragment.digitalglovebox.BPHelpFragment
import com.zaldetra.global.myuconnect.fragment.digitalglovebox.BPOSInstructionsFragment
import com.zaldetra.global.myuconnect.fragment.digitalglovebox.BPOSInstructionsFragmentArgs
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPGetQuickPairingGuideResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPSoftwareDetails
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPTypeData

/** The page of a tab of the Bluetooth pairing guide (BPPagerFragment): the guide's steps, its features, or help. */
object TabFragmentFactory {
    fun create(guide: BPGetQuickPairingGuideResponse?, type: BPTypeData): BaseFragment = when (type) {
        BPTypeData.HELP -> BPHelpFragment()
        BPTypeData.INSTRUCTION -> steps(guide?.instructions)
        BPTypeData.FEATURE -> steps(guide?.features)
    }

    private fun steps(details: BPSoftwareDetails?): BaseFragment = BPOSInstructionsFragment().apply {
        arguments = BPOSInstructionsFragmentArgs(details ?: BPSoftwareDetails()).toBundle()
    }
}
