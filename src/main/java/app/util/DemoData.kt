package app.util

import com.zaldetra.global.myuconnect.data.local.AppDatabase

/**
 * Puts the demo data set in the local store: each demo file named in this list (the demo cache list)
 * under its name, with the demo's start [timestamp] (milliseconds) under [DEMO_TIMESTAMP_KEY].
 */
fun List<String>.combineDemoData(timestamp: Long, database: AppDatabase) {
    val dao = database.dao()
    dao.insert(DEMO_TIMESTAMP_KEY, timestamp.toString())
    forEach { name -> dao.insert(DEMO_FILE_PREFIX + name, "{\"timestamp\":$timestamp}") }
}

const val DEMO_TIMESTAMP_KEY = "demo_timestamp"
const val DEMO_FILE_PREFIX = "demo_file_"
