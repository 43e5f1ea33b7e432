/*
 * Fragment that inflates the notification list layout and requires its host to implement
 * NotificationSelectionListener. The listener reference is held only between attach and detach.
 */
package app.zaltetor.ui

import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NotificationListFragment : FragmentContainer.BaseFragment() {
    private var listener: NotificationSelectionListener? = null
    interface NotificationSelectionListener {
        fun onNotificationSelected(notification: Notification)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutResId = R.layout.fragment_notification_list
        return inflater.inflate(layoutResId, container, false)
    }

    /**
     * The host context is checked here, before any view exists, so a host without the interface
     * fails as soon as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NotificationSelectionListener) {
            listener = context
        } else {
            // The message is the context's own description followed by a fixed decrypted suffix.
            throw RuntimeException(context.toString() + StringDecryptor.decrypt("", ""))
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the host after detaching.
        listener = null
    }
}
