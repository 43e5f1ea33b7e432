package app.account.api

import com.zaldetra.global.myuconnect.data.PimsCommandType

/**
 * Exception class representing an error that occurred during a PIMS command execution.
 *
 * @property messageText The error message.
 * @property commandTypeText The type of command that caused the error.
 * @property payloadValue The API error, if any.
 *
 * @see ApiError2
 * @see PimsCommandType
 */
data class PimsCommandException(
    val messageText: String,
    val commandTypeText: PimsCommandType,
    val payloadValue: ApiError2?
) : Exception()
