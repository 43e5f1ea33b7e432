/*
 * Shows the CMS and style versions and a switch for CMS code view, plus a button that opens
 * MaterialActivity. Flipping the switch opens a confirmation dialog. Confirming stores the choice
 * under DEBUG_CMS_VIEW_CODES, passes it to FcaApplication and relaunches the app in a fresh task.
 * Cancelling puts the switch back without asking again.
 */
package com.zaldetra.global.myuconnect.activity

import android.content.Intent
import android.os.Bundle
import app.alerts.util.PreferenceStore
import app.alerts.util.getGraphicStyle
import app.map.cluster.DialogUtils
import app.util.hide
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.databinding.ActivityDebugMenuBinding

internal class DebugMenuActivity : MyBaseActivity() {

    private lateinit var binding: ActivityDebugMenuBinding
    /**
     * Picks which activity the relaunch starts. It stays true unless the IS_FROM_DASHBOARD extra
     * is present and says otherwise.
     */
    private var isFromDashboard = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbarMain)

        binding.toolbar.root.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)
        binding.toolbar.toolbarGarageTitleArrow.hide()
        binding.toolbar.toolbarIcMenu.hide()

        if (intent.hasExtra(IS_FROM_DASHBOARD)) {
            isFromDashboard = intent.getBooleanExtra(IS_FROM_DASHBOARD, true)
        }

        // Tapping the toolbar title navigates back
        with(binding.toolbar.toolbarTitle) {
            text = context.getString(R.string.debug_menu)
            show()
            setOnClickListener {
                onBackPressed()
            }
        }

        // Because of the safe call, a missing entity is rendered by the string template as the
        // text null after the leading space.
        binding.cmsVersionText.text = getString(R.string.cms_version, " ${FcaApplication.getStringEntity()?.version}")
        binding.stylesVersionText.text = getString(R.string.style_version, " ${FcaApplication.getGraphicEntity()?.version}")
        // This is set before setupSwitchListener runs, so restoring the current state does not
        // open the confirmation dialog.
        binding.cmsCodeViewSwitch.isChecked = FcaApplication.isCmsCodeViewEnabled()

        setupSwitchListener()

        binding.openMaterialBtn.setOnClickListener {
            openMaterialsActivity()
        }
    }

    private fun setupSwitchListener() {
        with(binding.cmsCodeViewSwitch) {
            setOnCheckedChangeListener { compoundButton, onSwitchOn ->
                DialogUtils.createAlertDialog(
                    this@DebugMenuActivity,
                    "",
                    getString(R.string.debug_cms_code_ask),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    null,
                    { _, _ ->
                        PreferenceStore.put(PreferenceStore.getPreferences(), "DEBUG_CMS_VIEW_CODES", onSwitchOn)

                        // The flag is read back from the stored preference, defaulting to false,
                        // rather than taken from onSwitchOn directly.
                        FcaApplication.setCmsCodeViewEnabled(PreferenceStore.getPreferences(this@DebugMenuActivity).getBoolean("DEBUG_CMS_VIEW_CODES", false))

                        // Relaunch the app so the new setting takes effect
                        var startIntent: Intent? = null
                        // From the dashboard, MainActivity is started. Otherwise the package's
                        // launch intent is used, which can be null, so the block below is
                        // null-safe.
                        if (isFromDashboard) {
                            startIntent = Intent(this@DebugMenuActivity, MainActivity::class.java)
                        } else {
                            startIntent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
                        }
                        startIntent?.let {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Together with NEW_TASK, this clears the existing task so the app
                            // restarts with the new setting.
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(it)
                        }
                    },
                    { _, _ ->
                        setOnCheckedChangeListener(null)
                        // The listener is removed first so this revert does not fire it again and
                        // reopen the dialog. For example, switching on and then cancelling sets it
                        // back to off, and then the listener is attached again.
                        isChecked = !onSwitchOn
                        setupSwitchListener()
                    },
                    null,
                    0,
                    false
                ).show()
            }
        }
    }

    private fun openMaterialsActivity() {
        val intent = Intent(this@DebugMenuActivity, MaterialActivity::class.java)
        startActivity(intent)
    }

    companion object {
        const val IS_FROM_DASHBOARD = "IS_FROM_DASHBOARD"
    }
}
