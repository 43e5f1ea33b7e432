package app.zaltetor.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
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
 * iconResource (not 0) shows above the title; isLongButton stretches the buttons to the box's width;
 * isText shows the items as plain clickable lines; an info pop-up (isInfo) also closes on a tap outside the box.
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
            isClickable = true
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        if (args.getInt(ICON) != 0) box.addView(ImageView(context).apply { setImageResource(args.getInt(ICON)) })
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
            val item = if (args.getBoolean(IS_TEXT)) TextView(context).apply { setPadding(0, pad / 2, 0, pad / 2) } else Button(context)
            box.addView(item.apply {
                text = label
                isSelected = index == args.getInt(SELECTED_INDEX)
                if (descriptions != -1) contentDescription = resources.getTextArray(descriptions).joinToString(" ")
                setOnClickListener { onItemClicked(index) }
            }, LinearLayout.LayoutParams(
                if (args.getBoolean(LONG_BUTTON)) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER_HORIZONTAL })
        }
        return FrameLayout(context).apply {
            setBackgroundColor(0x99000000.toInt())
            isClickable = true
            if (args.getBoolean(INFO)) setOnClickListener { parentFragmentManager.popBackStack() }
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
        private const val LONG_BUTTON = "isLongButton"
        private const val INFO = "isInfo"
        private const val ICON = "iconResource"
        private const val IS_TEXT = "isText"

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
            isLongButton: Boolean = true,
            isInfo: Boolean = true,
            iconResource: Int = 0,
            isText: Boolean = false,
        ) = ActivityListenerHost().apply {
            arguments = bundleOf(
                TITLE to title,
                DESCRIPTION to description,
                ITEMS to items,
                PAYLOAD to payload as? Serializable,
                EVENT_LISTENER to eventListener,
                SELECTED_INDEX to selectedItemIndex,
                LONG_BUTTON to isLongButton,
                INFO to isInfo,
                ICON to iconResource,
                IS_TEXT to isText,
            )
        }
    }
}
