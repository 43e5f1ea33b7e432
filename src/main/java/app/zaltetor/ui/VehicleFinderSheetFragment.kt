package app.zaltetor.ui

/** Screen part of P6, declared so that its callers compile; its part completes it. */
class VehicleFinderSheetFragment : BaseFragment() {

    companion object {
        fun newInstance() = VehicleFinderSheetFragment()
    }
}
