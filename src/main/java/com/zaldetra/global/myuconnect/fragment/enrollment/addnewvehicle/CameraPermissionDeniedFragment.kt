/*
 * Shown after the camera permission has been refused. Its button opens this app's page in the
 * system settings. Each time the screen resumes it checks the permission again and pops itself off
 * the back stack once the permission has been granted.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.enrollment.navigation.AccountBaseFragment
import com.fca.myconnect.alfaromeo.iap.R

class CameraPermissionDeniedFragment : AccountBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_camera_permission_denied, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOpenSettingsButton()
    }

    private fun setupOpenSettingsButton() {
        view?.findViewById<View>(R.id.open_settings_button)?.setOnClickListener {
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package" URI built from this app's package name makes the settings
                    // screen open this app's own detail page.
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the user comes back from settings, so granting the permission
        // there drops this screen and returns to the previous destination.
        if (requireContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            navController().popBackStack()
        }
    }
}
