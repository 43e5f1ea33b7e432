/*
 * Sets the visibility flag fixed at construction on each view it is given.
 */
package com.zaldetra.global.myuconnect.activity

import app.util.ViewUtils

import android.view.View

class VisibilitySetter(private val visible: Boolean) : (View) -> Unit {
    override fun invoke(view: View) {
        ViewUtils.setVisible(view, visible)
    }
}
