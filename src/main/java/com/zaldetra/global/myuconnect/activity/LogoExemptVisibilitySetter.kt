/*
 * Sets the fixed visibility on any view it is given, except the view whose id is logo_home.
 */
package com.zaldetra.global.myuconnect.activity

import app.util.ViewUtils

import android.view.View

import com.fca.myconnect.alfaromeo.iap.R

class LogoExemptVisibilitySetter(private val visible: Boolean) : (View) -> Unit {
    override fun invoke(view: View) {
        if (view.id != R.id.logo_home) {
            ViewUtils.setVisible(view, visible)
        }
    }
}
