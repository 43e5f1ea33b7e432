/*
 * Provides the action to the voice code update screen. It carries no arguments, so
 * ActionOnlyNavDirections with just the action id is enough.
 */
package app.voicecode.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R

class VoiceCodeUpdateDirections {
    companion object UpdateDirections {
        fun navigateToUpdate(): NavDirections =
            ActionOnlyNavDirections(R.id.navigateToVoiceCodeUpdateFragment)
    }
}
