/*
 * Holds a command with an optional countdown timer and correlation id.
 */
package app.alerts.util

import android.os.CountDownTimer

class PendingCommand(val command: String, var timer: CountDownTimer?,var correlationId:String?)
