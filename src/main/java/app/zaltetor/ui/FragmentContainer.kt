package app.zaltetor.ui

/**
 * The names under which part of the code reaches [app.zaltetor.ui.BaseFragment]:
 * FragmentContainer.BaseFragment and FragmentContainer.DialogListener are that class and its listener.
 */
abstract class FragmentContainer : app.zaltetor.ui.BaseFragment() {
    open class BaseFragment : FragmentContainer()
    interface DialogListener : app.zaltetor.ui.BaseFragment.DialogListener
}
