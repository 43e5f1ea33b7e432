/*
 * Shows a text trimmed to a set number of lines with a clickable "more" toggle appended, and after
 * a tap shows the full text with a "less" toggle. Trimming measures text segments with the view's
 * paint against a content width recorded by a pre-draw listener, so it takes effect only once a
 * width is known and reruns whenever that width changes. A text watcher separates outside text
 * changes, which replace the kept original text, from the view's own display updates, which go
 * through setDisplayText and are skipped. The line limit, toggle strings, color, collapsed flag
 * and original text are carried across recreation by SavedState.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.MainThread
import androidx.core.text.HtmlCompat
import app.alert.navigation.AppIds
import app.alert.navigation.extensions.applyTextArray
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : LocalizedTextView(context, attrs, defStyle) {

    /**
     * Each of these setters calls toggle, which redraws the current collapsed or expanded state
     * with the new value; while trimLines is Int.MAX_VALUE nothing is redrawn.
     */
    var moreStr: String? = null
        set(value) {
            field = value
            toggle()
        }

    var lessStr: String? = null
        set(value) {
            field = value
            toggle()
        }

    var color: Int? = null
        set(value) {
            field = value
            toggle()
        }

    /**
     * Array resource ids read with !! by ToggleSpan.onClick, so both must be set before the toggle
     * is tapped.
     */
    var contentCollapsed: Int? = null
        set(value) {
            field = value
            toggle()
        }

    var contentExpanded: Int? = null
        set(value) {
            field = value
            toggle()
        }

    val isCollapsed: Boolean
        @JvmName("isCollapsed")
        get() = collapsed

    /**
     * Set by collapse even before any width is known, which lets the pre-draw listener trim once
     * layout gives a width.
     */
    private var collapsed = false
    private var spannable = false
    private var fullText: CharSequence = StringDecryptor.decrypt("", "")
    /**
     * Cached split of originalText, cleared by the watcher on every outside text change so the
     * next collapse splits the new text.
     */
    private var segments: List<String>? = null
    val sSplitRegex = Regex(StringDecryptor.decrypt("", ""))

    // Backing value of trimLines, assigned directly when read from attributes or saved state
    private var mTrimLines = Int.MAX_VALUE

    /**
     * Max number of lines
     */
    @set:MainThread
    var trimLines: Int
        get() = mTrimLines
        set(value) {
            // Zero or negative limits throw IllegalArgumentException.
            require(value > 0) { StringDecryptor.decrypt("", "") }
            mTrimLines = value
            // Int.MAX_VALUE switches trimming off and shows the untrimmed original text without a
            // toggle.
            if (value == Int.MAX_VALUE) {
                collapsed = false
                setDisplayText(originalText ?: StringDecryptor.decrypt("", ""))
            } else if (collapsed) {
                collapsed = false
                collapse()
            }
        }

    /**
     * Content width from the last pre-draw; 0 means no width yet, in which case collapse only sets
     * the flag.
     */
    private var lastWidth = 0

    /**
     * Skips the text change caused by showing the trimmed text, so the original text is kept
     */
    private val watcher = TextChangeWatcher()

    private var originalText: CharSequence? = null

    init {
        if (attrs != null) {
            with(context.obtainStyledAttributes(attrs, AppIds.Styleable.ExpandableTextView)) {
                // Read straight into the backing field, so the setter's positive check and redraw
                // are not applied here.
                mTrimLines = getInt(0, Int.MAX_VALUE)
                recycle()
            }
        }

        // Text set by the superclass constructor does not reach the watcher, so it is copied into
        // originalText by hand.
        addTextChangedListener(watcher)
        originalText = text
    }

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        val contentWidth = width - compoundPaddingStart - compoundPaddingEnd
        // Drawing proceeds unless the view is trimmed and its width changed; then the width is
        // stored, the text is re-trimmed and false cancels this frame so the re-trimmed text is
        // drawn next.
        val doLayout = !isCollapsible || !collapsed || lastWidth == contentWidth
        if (!doLayout) {
            lastWidth = contentWidth
            collapsed = false
            collapse()
        }
        doLayout
    }

    private val isCollapsible: Boolean
        get() = trimLines < Int.MAX_VALUE

    @MainThread
    fun setSpannable(value: CharSequence) {
        // fullText keeps the markup source; setting text goes through the watcher, so originalText
        // becomes this value as well.
        fullText = value
        spannable = true
        text = value
    }

    @MainThread
    fun collapse() {
        if (!isCollapsible || collapsed) {
            return
        }
        collapsed = true

        if (lastWidth > 0) {
            var segments = segments
            if (segments == null) {
                val text = originalText ?: StringDecryptor.decrypt("", "")
                segments = sSplitRegex.split(text)
                this.segments = segments
            }
            val sb = StringBuilder()
            val sbFinal = StringBuilder()
            // Width reserved on the last allowed line for the "more" label and its separator; 0
            // when moreStr is null.
            val moreTextWidth = moreStr?.let { paint.measureText(StringDecryptor.decrypt("", "") + it) } ?: 0f
            var width = 0f
            var lineCount = 0


            // Simulates wrapping: width sums the current line, and a segment that overflows starts
            // a new line measured from its trimmed text.
            for ((index, segment) in segments.withIndex()) {
                width += paint.measureText(segment)
                sb.append(segment)
                sbFinal.append(segment)
                // On the last allowed line: with lastWidth 100, moreTextWidth 20 and segments 40,
                // 40, 30 wide, 80+20 still fits but 110+20 does not, so the first two segments are
                // shown with the toggle.
                if (lineCount == trimLines - 1) {
                    // If the final segment fits, the whole text is shown with no toggle.
                    if (index == segments.size - 1 && width <= lastWidth) {
                        setDisplayText(sbFinal.toString())
                        return
                    }
                    if (width + moreTextWidth > lastWidth) {
                        // The segment that overflows is cut off, since sbFinal already holds it.
                        displayWithToggle(sbFinal.substring(0, sbFinal.length - segment.length))
                        return
                    }
                } else if (width > lastWidth) {
                    sb.clear()
                    val newSegmentWithoutLeadingWhiteSpace =
                        segment.trim().also { sb.append(it) }
                    width = paint.measureText(newSegmentWithoutLeadingWhiteSpace)
                    lineCount++
                }
            }
            // Reached when the text ends before the last allowed line, so nothing is hidden.
            setDisplayText(sbFinal.toString())
        }
    }

    @MainThread
    fun expand() {
        if (!isCollapsible || !collapsed) {
            return
        }
        collapsed = false
        // The full original text is shown followed by the "less" toggle.
        displayWithToggle(originalText ?: StringDecryptor.decrypt("", ""))
    }

    fun toggle() {
        if (isCollapsible) {
            // Flip the flag so the call below redraws the current state with the new strings
            collapsed = !collapsed
            if (collapsed) {
                expand()
            } else {
                collapse()
            }
        }
    }

    private fun setDisplayText(text: CharSequence) {
        watcher.suppressed = false
        setText(text)
    }

    private fun displayWithToggle(text: CharSequence) {
        var fTxt = text
        if (spannable) {
            // Maps the count of plain characters shown to an index in the markup, so tags inside
            // the kept part stay whole before fromHtml parses it.
            val index = indexForVisibleChars(text.length)
            val htmlText = fullText.subSequence(0, index)
                .toString().replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            fTxt = SpannableString(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
        val builder = SpannableStringBuilder(fTxt)
        val toggle: String
        if (collapsed) {
            // Without a toggle string the method returns and the displayed text is left unchanged.
            toggle = moreStr ?: return
            builder.append(StringDecryptor.decrypt("", "") + toggle)
        } else {
            toggle = lessStr ?: return
            builder.append(" $toggle")
        }
        // The span covers only the toggle word, not the separator before it.
        val start = builder.length - toggle.length
        val end = builder.length
        builder.setSpan(ToggleSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setDisplayText(builder)
        // Needed for ClickableSpan to get taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun indexForVisibleChars(max: Int): Int {
        var visibleCount = 0
        var index = 0
        var hasHtmlStart = false
        // Characters from '<' through '>' are skipped; for "<b>ab</b>cd" and max 3 the loop stops
        // after "c" and returns 10.
        while (visibleCount < max && index < fullText.length) {
            when {
                fullText[index] == '<' -> hasHtmlStart = true
                fullText[index] == '>' -> hasHtmlStart = false
                !hasHtmlStart -> visibleCount++
            }
            index++
        }
        return index
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Assumes the superclass always returns a state.
        return SavedState(superState!!).apply {
            trimLines2 = trimLines
            moreStr2 = moreStr
            lessStr2 = lessStr
            color2 = color
            // The original text is saved only while collapsed, since expanded the superclass state
            // already holds the full text.
            if (collapsed) {
                isCollapsed = this@ExpandableTextView.collapsed
                originalText = (this@ExpandableTextView.originalText ?: StringDecryptor.decrypt("", "")).toString()
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // When restored expanded, the text restored by the superclass becomes the original.
        originalText = if (state.isCollapsed) state.originalText else text
        collapsed = state.isCollapsed
        // Assigned to the backing field to avoid the setter's redraw; the three setters below each
        // call toggle, which redraws the restored state.
        mTrimLines = state.trimLines2
        moreStr = state.moreStr2
        lessStr = state.lessStr2
        color = state.color2
    }

    /**
     * The parcel is written and read in the same order; each nullable value is preceded by a 1/0
     * presence int.
     */
    class SavedState : BaseSavedState {
        var trimLines2 = Int.MAX_VALUE
        var isCollapsed = false
        var moreStr2: String? = null
        var lessStr2: String? = null
        var originalText: String? = null
        var color2: Int? = null

        constructor(superState: Parcelable) : super(superState)

        private constructor(inSt: Parcel) : super(inSt) {
            trimLines2 = inSt.readInt()
            if (inSt.readInt() == 1) moreStr2 = inSt.readString()
            if (inSt.readInt() == 1) lessStr2 = inSt.readString()
            if (inSt.readInt() == 1) color2 = inSt.readInt()
            // The collapsed flag exists in the parcel only when a line limit is set, matching
            // writeToParcel.
            if (trimLines2 < Int.MAX_VALUE) {
                isCollapsed = inSt.readInt() != 0
                if (isCollapsed) {
                    originalText = inSt.readString()
                }
            }
        }

        override fun writeToParcel(dst: Parcel, flag: Int) {
            super.writeToParcel(dst, flag)
            dst.writeInt(trimLines2)
            dst.writeInt(if (moreStr2 == null) 0 else 1)
            moreStr2?.let { dst.writeString(it) }
            dst.writeInt(if (lessStr2 == null) 0 else 1)
            lessStr2?.let { dst.writeString(it) }
            dst.writeInt(if (color2 == null) 0 else 1)
            color2?.let { dst.writeInt(it) }
            if (trimLines2 < Int.MAX_VALUE) {
                dst.writeInt(if (isCollapsed) 1 else 0)
                if (isCollapsed) {
                    dst.writeString(originalText)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(inSt: Parcel): SavedState {
                    return SavedState(inSt)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    inner class ToggleSpan : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            // A set color replaces the default link styling entirely.
            color?.let { ds.color = it } ?: super.updateDrawState(ds)
        }

        override fun onClick(view: View) {
            // expand or collapse flips the state first, then the view receives the resource array
            // for the new state.
            if (isCollapsed) {
                expand()
                view.applyTextArray(resources.getTextArray(contentExpanded!!))
            } else {
                collapse()
                view.applyTextArray(resources.getTextArray(contentCollapsed!!))
            }
        }
    }

    inner class TextChangeWatcher : TextWatcher {

        /**
         * True means the next change comes from outside; setDisplayText clears it for exactly one
         * change.
         */
        var suppressed = true

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Outside text replaces the original, and a collapsed view re-trims it.
            if (suppressed) {
                segments = null
                originalText = s
                if (isCollapsible && isCollapsed) {
                    collapsed = false
                    collapse()
                }
            }
            // Reset after every change so only the view's own update is skipped.
            suppressed = true
        }

        override fun afterTextChanged(s: Editable?) {
            // no-op
        }
    }
}
