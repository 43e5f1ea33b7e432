package app.zaltetor.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Pop-up shown over the current activity's content (PopUpDialogHelper): a title, a description and
 * one button per item. While it is up the activity hides the rest of its screen from accessibility
 * ([ActivityListener]); with eventListener set, the first button reports to the activity's
 * [BaseFragment.DialogListener] as onClickListener(payload) and any other as onClickListenerSecondary(payload).
 */
class ActivityListenerHost : Fragment() {

    /** The activity under the pop-up: told when the pop-up covers it and when it is gone. */
    interface ActivityListener {
        fun onHideParentVisibility()
        fun onRestoreParentVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val density = resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        box.addView(TextView(context).apply {
            text = args.getString(TITLE)
            textSize = 20f
            setTextColor(Color.BLACK)
        })
        box.addView(TextView(context).apply {
            text = args.getString(DESCRIPTION)
            setTextColor(Color.DKGRAY)
            setPadding(0, pad / 2, 0, pad / 2)
        })
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = args.getSerializable(ITEMS) as ArrayList<Pair<String, Int>>
        items.forEachIndexed { index, (label, descriptions) ->
            box.addView(Button(context).apply {
                text = label
                isSelected = index == args.getInt(SELECTED_INDEX)
                if (descriptions != -1) contentDescription = resources.getTextArray(descriptions).joinToString(" ")
                setOnClickListener { onItemClicked(index) }
            })
        }
        return FrameLayout(context).apply {
            setBackgroundColor(0x99000000.toInt())
            isClickable = true
            addView(box, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ).apply { setMargins(pad, pad, pad, pad) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ActivityListener)?.onHideParentVisibility()
    }

    override fun onDestroyView() {
        (activity as? ActivityListener)?.onRestoreParentVisibility()
        super.onDestroyView()
    }

    private fun onItemClicked(index: Int) {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val payload = args.getSerializable(PAYLOAD)
        val listener = activity as? BaseFragment.DialogListener
        parentFragmentManager.popBackStack()
        if (payload != null && args.getBoolean(EVENT_LISTENER) && listener != null) {
            if (index == 0) listener.onClickListener(payload) else listener.onClickListenerSecondary(payload)
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val ITEMS = "items"
        private const val PAYLOAD = "payload"
        private const val EVENT_LISTENER = "eventListener"
        private const val SELECTED_INDEX = "selectedItemIndex"

        /** isSearchMenu and isMultiChoice change nothing here: the items are always plain buttons. */
        fun newInstance(
            title: String,
            description: String,
            items: ArrayList<Pair<String, Int>>,
            payload: Any,
            eventListener: Boolean,
            isSearchMenu: Boolean,
            isMultiChoice: Boolean,
            selectedItemIndex: Int,
        ) = ActivityListenerHost().apply {
            arguments = bundleOf(
                TITLE to title,
                DESCRIPTION to description,
                ITEMS to items,
                PAYLOAD to payload as? Serializable,
                EVENT_LISTENER to eventListener,
                SELECTED_INDEX to selectedItemIndex,
            )
        }
    }
}
