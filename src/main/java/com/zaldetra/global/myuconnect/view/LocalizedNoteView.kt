/*
 * Constraint layout that, when built with attributes, reads text, a label, a raw-text flag and a
 * content description, then inflates a note box and adds it as a child. The label is localized
 * into the box, the text then overwrites it, and the joined description is set on the layout
 * itself.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.alert.navigation.AppIds
import app.core.alert.navigation.util.joinCharSequences
import app.core.alert.navigation.util.setLocalizedText
import com.zaldetra.global.myuconnect.databinding.LocalizedNoteViewBoxBinding
import com.zaldetra.global.myuconnect.utils.StringUtils

/***** LOCALIZED NOTE VIEW *****/
open class LocalizedNoteView : ConstraintLayout {
    /**
     * Builds no box: without attributes the layout stays empty and binding is never set.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        applyAttributes(context, attrs)
    }

    /**
     * Property initializers run before each secondary constructor body, so these defaults are in
     * place before applyAttributes fills them.
     */
    private var text: String? = null
    private var label: String? = null
    private var useRawText : Boolean = false
    private var joinedContentDescription: String? = null
    private lateinit var binding: LocalizedNoteViewBoxBinding

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, AppIds.Styleable.LocalizedNoteView, 0, 0).run {
                text = getString(3)
                label = getString(2)
                useRawText = getBoolean(1, false)
                joinedContentDescription = getTextArray(0)?.joinCharSequences()
                recycle()
            }
            inflateLayout()
        }

    }

    private fun inflateLayout() {
        // Inflated unattached so the binding exists while bindText runs, then added explicitly.
        binding = LocalizedNoteViewBoxBinding.inflate(LayoutInflater.from(context), this, false)
        bindText()
        addView(binding.root)

    }

    private fun bindText() {
        label?.let {
            setLocalizedText(binding.textBox, it)
        }
        text?.let {
            // useRawText defaults to false, so the text goes through StringUtils.getStringfromJson
            // unless the flag is set.
            binding.textBox.text = if (!useRawText) {StringUtils.getStringfromJson(it)} else {it}
        }
        contentDescription =  joinedContentDescription
    }
}
