/*
 * Shows a configurable dialog with an optional title, body text, checkbox, main and secondary
 * buttons, icon and close icon. newInstance packs the options into the fragment's arguments
 * Bundle. onViewCreated reads them back under the DIALOG_* keys, hides each text view or button
 * whose text is null or empty, and wires the click handlers. Callers register lambdas through the
 * setOn…Listener methods, and the matching click handler calls them; the close, main and secondary
 * handlers then dismiss the dialog. The lambdas live only in fields, not in the arguments, so a
 * fragment that the system rebuilds from its arguments starts with none set.
 */
package com.zaldetra.global.myuconnect.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.databinding.FragmentGenericDialogBinding
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class GenericDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding accessor throws
     * NullPointerException outside that window.
     */
    private var _binding: FragmentGenericDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Each stays null until its setter runs and is called with ?., so an unset callback does
     * nothing. This one receives the close view that was clicked.
     */
    private var onCloseClickCallback: ((View) -> Unit)? = null
    private var mainButtonClickCallback: (() -> Unit)? = null
    private var secondButtonClickCallback: (() -> Unit)? = null
    private var checkBoxClickCallback: ((Boolean) -> Unit)? = null

    /**
     * Keys under which onViewCreated reads the dialog options from the arguments Bundle.
     */
    companion object {
        const val DIALOG_TITLE: String = "DIALOG_TITLE"
        const val DIALOG_TITLE_STYLE: String = "DIALOG_TITLE_STYLE"
        const val DIALOG_MSG: String = "DIALOG_MSG"
        const val DIALOG_MSG_STYLE: String = "DIALOG_MSG_STYLE"
        const val DIALOG_CHECKBOX_TITLE: String = "DIALOG_CHECKBOX_TITLE"
        const val DIALOG_CHECKBOX_TITLE_STYLE: String = "DIALOG_CHECKBOX_TITLE_STYLE"
        const val DIALOG_CHECKBOX_CONTENT_DESC_SELECTED: String = "DIALOG_CHECKBOX_CONTENT_DESC_SELECTED"
        const val DIALOG_CHECKBOX_CONTENT_DESC_UNSELECTED: String = "DIALOG_CHECKBOX_CONTENT_DESC_UNSELECTED"
        const val DIALOG_POSITIVE: String = "DIALOG_POSITIVE"
        const val DIALOG_POSITIVE_STYLE: String = "DIALOG_POSITIVE_STYLE"
        const val DIALOG_POSITIVE_CONTENT_DESC: String = "DIALOG_POSITIVE_CONTENT_DESC"
        const val DIALOG_NEGATIVE: String = "DIALOG_NEGATIVE"
        const val DIALOG_NEGATIVE_STYLE: String = "DIALOG_NEGATIVE_STYLE"
        const val DIALOG_NEGATIVE_CONTENT_DESC: String = "DIALOG_NEGATIVE_CONTENT_DESC"
        const val DIALOG_ICON: String = "DIALOG_ICON"
        const val DIALOG_MARGIN_START: String = "DIALOG_MARGIN_START"
        const val DIALOG_MARGIN_TOP: String = "DIALOG_MARGIN_TOP"
        const val DIALOG_MARGIN_END: String = "DIALOG_MARGIN_END"
        const val DIALOG_MARGIN_BOTTOM: String = "DIALOG_MARGIN_BOTTOM"
        const val DIALOG_WITH_CLOSE_ICON: String = "DIALOG_WITH_CLOSE_ICON"
        const val DIALOG_CLOSE_CONTENT_DESC: String = "DIALOG_CLOSE_CONTENT_DESC"

        /**
         * Every parameter is optional. A null or empty string leaves its view hidden, and
         * drawableIcon -1 means no icon. A non-null message wins over bodyListText; with no
         * message, lines ["A", "B"] become the body "A\nB".
         */
        fun newInstance(
            title: String? = null,
            titleTextStyle: String? = null,
            message: String? = null,
            messageTextStyle: String? = null,
            checkBoxTitle: String? = null,
            checkBoxTextStyle: String? = null,
            checkBoxContentDescSelected: Array<CharSequence>? = null,
            checkBoxContentDescUnselected: Array<CharSequence>? = null,
            positive: String? = null,
            positiveStyle: LocalizedButton.Style? = null,
            positiveContentDescription: Array<CharSequence>? = null,
            negative: String? = null,
            negativeStyle: LocalizedButton.Style? = null,
            negativeContentDescription: Array<CharSequence>? = null,
            closeButtonContentDescription: Array<CharSequence>? = null,
            @DrawableRes drawableIcon: Int = -1,
            marginStart: Int = 0,
            marginTop: Int = 0,
            marginEnd: Int = 0,
            marginBottom: Int = 0,
            withCloseIcon: Boolean = true,
            bodyListText: Array<CharSequence>? = null,
        ): GenericDialogFragment {
            // Options travel in the arguments Bundle because a fragment must be recreatable
            // through its no-argument constructor, and arguments survive that recreation.
            val dialog = GenericDialogFragment()
            val bundle = Bundle()
            bundle.putString(StringDecryptor.decrypt("", ""), title)
            bundle.putString(StringDecryptor.decrypt("", ""), titleTextStyle)
            // bodyListText: a body given as lines, shown one per line when there is no message
            bundle.putString(StringDecryptor.decrypt("", ""), message ?: bodyListText?.joinToString("\n"))
            bundle.putString(StringDecryptor.decrypt("", ""), messageTextStyle)
            bundle.putString(StringDecryptor.decrypt("", ""), checkBoxTitle)
            bundle.putString(StringDecryptor.decrypt("", ""), checkBoxTextStyle)
            bundle.putCharSequenceArray(StringDecryptor.decrypt("", ""), checkBoxContentDescSelected)
            bundle.putCharSequenceArray(StringDecryptor.decrypt("", ""), checkBoxContentDescUnselected)
            bundle.putString(StringDecryptor.decrypt("", ""), messageTextStyle)
            bundle.putString(StringDecryptor.decrypt("", ""), positive)
            // The button style enum is stored as a Serializable and cast back to
            // LocalizedButton.Style when read.
            bundle.putSerializable(StringDecryptor.decrypt("", ""), positiveStyle)
            bundle.putCharSequenceArray(StringDecryptor.decrypt("", ""), positiveContentDescription)
            bundle.putString(StringDecryptor.decrypt("", ""), negative)
            bundle.putSerializable(StringDecryptor.decrypt("", ""), negativeStyle)
            bundle.putCharSequenceArray(StringDecryptor.decrypt("", ""), negativeContentDescription)
            bundle.putCharSequenceArray(StringDecryptor.decrypt("", ""), closeButtonContentDescription)
            bundle.putInt(StringDecryptor.decrypt("", ""), drawableIcon)
            bundle.putInt(StringDecryptor.decrypt("", ""), marginStart)
            bundle.putInt(StringDecryptor.decrypt("", ""), marginTop)
            bundle.putInt(StringDecryptor.decrypt("", ""), marginEnd)
            bundle.putInt(StringDecryptor.decrypt("", ""), marginBottom)
            bundle.putBoolean(StringDecryptor.decrypt("", ""), withCloseIcon)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the returned root is attached by the DialogFragment
        // itself.
        _binding = FragmentGenericDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ?: defaults below apply only when arguments itself is null. A key missing from an
        // existing Bundle gives null for strings and arrays, 0 for getInt and false for
        // getBoolean.
        val title = arguments?.getString(DIALOG_TITLE)
        val titleTextStyle = arguments?.getString(DIALOG_TITLE_STYLE) ?: "Roboto_bold_White_24"
        val msg = arguments?.getString(DIALOG_MSG)
        val msgTextStyle = arguments?.getString(DIALOG_MSG_STYLE) ?: "Roboto_bold_White_18"
        val checkBoxTitle = arguments?.getString(DIALOG_CHECKBOX_TITLE)
        val checkBoxTextStyle = arguments?.getString(DIALOG_CHECKBOX_TITLE_STYLE) ?: "Generic_H4_Android_small"
        val checkBoxContentDescSelected = arguments?.getCharSequenceArray(DIALOG_CHECKBOX_CONTENT_DESC_SELECTED)
        val checkBoxContentDescUnselected = arguments?.getCharSequenceArray(DIALOG_CHECKBOX_CONTENT_DESC_UNSELECTED)
        val mainButtonMsg = arguments?.getString(DIALOG_POSITIVE)
        // A missing entry casts to null and falls back to BLACK. An entry of some other type would
        // throw ClassCastException here.
        val mainButtonStyle: LocalizedButton.Style = arguments?.getSerializable(DIALOG_POSITIVE_STYLE) as LocalizedButton.Style?
            ?: LocalizedButton.Style.BLACK
        val mainButtonContentDescription = arguments?.getCharSequenceArray(DIALOG_POSITIVE_CONTENT_DESC)
        val secondButtonMsg = arguments?.getString(DIALOG_NEGATIVE)
        val secondButtonStyle: LocalizedButton.Style = arguments?.getSerializable(DIALOG_NEGATIVE_STYLE) as LocalizedButton.Style?
            ?: LocalizedButton.Style.BLACK
        val secondButtonContentDescription = arguments?.getCharSequenceArray(DIALOG_NEGATIVE_CONTENT_DESC)
        val closeButtonContentDescription = arguments?.getCharSequenceArray(DIALOG_CLOSE_CONTENT_DESC)
        @DrawableRes val drawableIcon = arguments?.getInt(DIALOG_ICON) ?: -1
        val marginStart = arguments?.getInt(DIALOG_MARGIN_START) ?: 0
        val marginTop = arguments?.getInt(DIALOG_MARGIN_TOP) ?: 0
        val marginEnd = arguments?.getInt(DIALOG_MARGIN_END) ?: 0
        val marginBottom = arguments?.getInt(DIALOG_MARGIN_BOTTOM) ?: 0
        val withCloseIcon = arguments?.getBoolean(DIALOG_WITH_CLOSE_ICON) ?: true

        // The content description is applied only when one was passed. A click hands the close
        // view to the callback and then dismisses, and the icon is hidden when withCloseIcon is
        // false.
        binding.closeDialog.let {
            if (closeButtonContentDescription != null) {
                ViewUtils.applyTextArray(view = it, textArray = closeButtonContentDescription)
            }
            it.setOnClickListener { _ ->
                onCloseClickCallback?.invoke(it)
                dismiss()
            }

            ViewUtils.setGone(view = it, condition = !withCloseIcon)
        }

        // The text and style are still applied when the title is hidden. Title and body both use
        // setStyleFromJson with a named style, such as the default "Roboto_bold_White_24".
        binding.popupTitle.let {
            ViewUtils.setGone(view = it, condition = title.isNullOrEmpty())
            it.text = title
            it.setStyleFromJson(titleTextStyle)
        }
        binding.popupBody.let {
            ViewUtils.setGone(view = it, condition = msg.isNullOrEmpty())
            it.text = msg
            it.setStyleFromJson(msgTextStyle)
        }

        // Hidden when there is no checkbox title. The selected and unselected descriptions are set
        // only when passed, so otherwise the view keeps its own.
        binding.mCheckBox.let {
            ViewUtils.setGone(view = it, condition = checkBoxTitle.isNullOrEmpty())
            // Extra 8dp of left padding, converted to pixels
            val density = it.resources.displayMetrics.density
            // The padding is added to whatever left padding the view already has. Adding 0.5f
            // before toInt rounds to the nearest pixel: density 1.33 gives 10.64 + 0.5 = 11.14, so
            // 11 px.
            it.setPadding(it.paddingLeft + (density * 8.0f + 0.5f).toInt(), it.paddingTop, it.paddingRight, it.paddingBottom)
            it.text = checkBoxTitle
            if (checkBoxContentDescSelected != null) {
                it.setCheckedText(checkBoxContentDescSelected)
            }
            if (checkBoxContentDescUnselected != null) {
                it.setUncheckedText(checkBoxContentDescUnselected)
            }
            // Each checked-state change is reported to the callback with the new state.
            it.setOnCheckedChangeListener { _, isChecked ->
                checkBoxClickCallback?.invoke(isChecked)
            }
            // Applied after the text, so the style named in checkBoxTextStyle takes effect last.
            ViewUtils.applyTextStyle(view = it, styleName = checkBoxTextStyle)
        }

        binding.mainButton.let {
            ViewUtils.setGone(view = it, condition = mainButtonMsg.isNullOrEmpty())
            it.text = mainButtonMsg
            it.setStyle(mainButtonStyle)
            if (mainButtonContentDescription != null) {
                ViewUtils.applyTextArray(view = it, textArray = mainButtonContentDescription)
            }
            // The dialog is dismissed after the callback, and also when no callback was set.
            it.setOnClickListener {
                mainButtonClickCallback?.invoke()
                dismiss()
            }

            // The default -1 skips the icon. Any resource id of 0 or more is loaded and placed at
            // the start of the button.
            if (drawableIcon > -1) {
                val icon = ContextCompat.getDrawable(it.context, drawableIcon)
                it.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                // These values are raw pixels, not dp, and they replace all four paddings, so top,
                // right and bottom become 0.
                it.setPadding(60, 0, 0, 0)
            }
        }

        binding.secondaryButton.let {
            ViewUtils.setGone(view = it, condition = secondButtonMsg.isNullOrEmpty())
            it.text = secondButtonMsg
            it.setStyle(secondButtonStyle)
            if (secondButtonContentDescription != null) {
                ViewUtils.applyTextArray(view = it, textArray = secondButtonContentDescription)
            }
            // Same order as the main button: callback first, then dismiss.
            it.setOnClickListener {
                secondButtonClickCallback?.invoke()
                dismiss()
            }
        }

        // The cast requires the container's layout params to be RelativeLayout.LayoutParams, or it
        // throws ClassCastException. The margins are used as raw pixels, as passed.
        val params = binding.dialogContainer.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(marginStart, marginTop, marginEnd, marginBottom)
    }

    /**
     * A later call replaces the earlier callback. Each handler reads its field at click time, so
     * setting it before or after show both work.
     */
    fun setOnCheckBoxClickListener(callback: (Boolean) -> Unit) {
        checkBoxClickCallback = callback
    }

    fun setOnMainButtonClickListener(callback: () -> Unit) {
        mainButtonClickCallback = callback
    }

    fun setOnSecondaryButtonClickListener(callback: () -> Unit) {
        secondButtonClickCallback = callback
    }

    fun setOnCloseButtonClickListener(callback: (View) -> Unit) {
        onCloseClickCallback = callback
    }

    /**
     * Runs on every start. With isCancelable false and outside touches ignored, the back key and
     * taps outside do not close the dialog, so only its own buttons do. The transparent window
     * lets the layout's own background show.
     */
    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Uses the fixed tag "dialog", so findFragmentByTag("dialog") on the same manager finds the
     * shown instance.
     */
    fun show(manager: FragmentManager) {
        super.show(manager, "dialog")
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
