/*
 * Flushes pending actions; skips silently when the application returns no repository.
 */
package com.zaldetra.global.myuconnect.activity.base

import com.zaldetra.global.myuconnect.application.FcaApplication

suspend fun MyBaseActivity.flushPendingActions() {
    FcaApplication.pendingActionsRepository()?.flush()
}
