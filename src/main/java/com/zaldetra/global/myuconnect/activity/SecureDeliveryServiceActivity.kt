/*
 * Displays a secure-delivery notification: the Notification passed in the launching intent is
 * handed to SecureDeliveryViewModel for the data-bound layout, and tapping the toolbar back title
 * returns to the notifications tray.
 */
package com.zaldetra.global.myuconnect.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.vehicle.viewmodel.SecureDeliveryViewModel
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.local.Notification
import com.zaldetra.global.myuconnect.databinding.ActivitySecureDeliveryServiceBinding

class SecureDeliveryServiceActivity : MyBaseActivity() {
    private lateinit var binding: ActivitySecureDeliveryServiceBinding
    lateinit var toolbarBackTitle: LinearLayout
    val viewModel by viewModels<SecureDeliveryViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecureDeliveryServiceBinding.inflate(layoutInflater)
        // Lets the layout's bindings observe lifecycle-aware data from the view model.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        //back
        toolbarBackTitle = binding.secureDeliveryToolbarBackTitle
        toolbarBackTitle.setOnClickListener {
            val intent = Intent(this, NotificationsTrayActivity::class.java).apply {
                // CLEAR_TOP closes any screens above an existing tray in the task, and NO_HISTORY
                // keeps the tray off the back stack once it is left.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
            // Closing this screen keeps it from reappearing when the user presses back from the
            // tray.
            finish()
        }

        (intent.extras?.getSerializable("SECURE_DELIVERY_SERVICE_NOTIFICATION_DATA") as? Notification)
            ?.let { data ->
                viewModel.postNotification(data)
            }
    }
}
