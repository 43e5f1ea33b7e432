package com.zaldetra.global.myuconnect.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.legal.fragment.LegalHtmlFragment
import app.util.hide
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ToolbarMainBinding

/**
 * Shows one legal document (LegalHtmlFragment) under the app's toolbar; the document's page sets
 * the toolbar's title and whether it shows.
 */
class LegalActivity : MyBaseActivity() {

    private lateinit var toolbar: ToolbarMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)
        toolbar = ToolbarMainBinding.bind(findViewById(R.id.toolbar_main))
        toolbar.toolbarBackArrow.setOnClickListener { onBackPressed() }
        val url = intent.getStringExtra(EXTRA_URL)
        if (savedInstanceState == null && url != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.legal_container, LegalHtmlFragment.create(url))
                .commit()
        }
    }

    fun toolbarVisibility(visible: Boolean) {
        if (visible) toolbar.root.show() else toolbar.root.hide()
    }

    fun toolbarChangeTitle(title: String?) {
        toolbar.toolbarTitle.text = title
        toolbar.toolbarTitle.show()
    }

    companion object {
        const val EXTRA_URL = "legal_url"

        /** Opens the legal document at [url] (a full URL or a path under the backend's content base). */
        fun createIntent(context: Context, url: String) =
            Intent(context, LegalActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
