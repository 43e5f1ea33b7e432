package app.config.foundation.core.logging

import java.io.File

/** Where the log is being written, when it is written to a file. */
interface LogFiles {
    fun currentFile(): File?
}
