package app.navigation.servicestatus

import android.view.View

internal object NoOpViewAction {
    // Click handler for rows that react to nothing
    fun ignoreView(view: View) {
    }
}
