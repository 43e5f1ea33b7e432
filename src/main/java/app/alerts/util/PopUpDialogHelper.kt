/*
 * Opens a pop-up by building an ActivityListenerHost fragment and adding it to the current
 * activity. The string overload wraps each label in a pair and delegates to the pair overload, so
 * both share one display path.
 */
package app.alerts.util

import app.zaltetor.ui.ActivityListenerHost
import com.zaldetra.global.myuconnect.application.FcaApplication

object PopUpDialogHelper {

/** Shows the pop-up for plain labels; each label gets -1 as its content description. */
fun showPopUpWithStrings(
    title: String,
    description: String,
    items: ArrayList<String>,
    payload: Any,
    isSearchMenu: Boolean = false,
    isMultiChoice: Boolean = true,
    selectedItemIndex: Int = -1,
    eventListener: Boolean = true,
    isLongButton: Boolean = true,
    isInfo: Boolean = true,
    iconResource: Int = 0,
    isText: Boolean = false
) {
    // Pairs each label with -1, so callers without per-item content descriptions can use the same
    // fragment.
    val castedItems = ArrayList<Pair<String, Int>>(items.map { Pair(it, -1) })
    showPopUpWithContentDescription(
        title,
        description,
        castedItems,
        payload,
        isSearchMenu,
        isMultiChoice,
        selectedItemIndex,
        eventListener,
        isLongButton,
        isInfo,
        iconResource,
        isText
    )
}

/** Adds the pop-up fragment over the current activity's content and puts it on the back stack. */
@JvmName("showPopUpWithContentDescription")
fun showPopUpWithContentDescription(
    title: String,
    description: String,
    items: ArrayList<Pair<String, Int>>,
    payload: Any,
    isSearchMenu: Boolean = false,
    isMultiChoice: Boolean = true,
    selectedItemIndex: Int = -1,
    eventListener: Boolean = true,
    isLongButton: Boolean = true,
    isInfo: Boolean = true,
    iconResource: Int = 0,
    isText: Boolean = false
) {
    // The arguments do not follow this method's parameter order, since eventListener comes fifth.
    // Keep them matched to newInstance's signature if either one changes.
    val dialogFragment = ActivityListenerHost.newInstance(
        title,
        description,
        items,
        payload,
        eventListener,
        isSearchMenu,
        isMultiChoice,
        selectedItemIndex,
        isLongButton,
        isInfo,
        iconResource,
        isText
    )

    // The canonical class name serves as both the fragment tag and the back-stack entry name, so
    // the pop-up can be found or popped by that name.
    val simpleName = ActivityListenerHost::class.java.canonicalName

    // With no current activity, the safe calls skip the whole transaction and nothing is shown.
    val currentActivity = FcaApplication.currentActivity
    // The fragment goes into android.R.id.content, so it sits over the whole content view.
    // commitAllowingStateLoss lets the commit run after state is saved, but the addition may then
    // be lost if the activity is restored.
    currentActivity?.supportFragmentManager
        ?.beginTransaction()
        ?.add(android.R.id.content, dialogFragment, simpleName)
        ?.addToBackStack(simpleName)
        ?.setPrimaryNavigationFragment(dialogFragment)
        ?.commitAllowingStateLoss()
}
}
