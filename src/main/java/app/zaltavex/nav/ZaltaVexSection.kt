package app.zaltavex.nav

import com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexVideos

/**
 * Section of the pre-delivery videos: either a header with a title or a set of videos.
 */
data class ZaltaVexSection(
    val isHeader: Boolean = false,
    val sectionTitle: String? = null,
    val videos: ZaltaVexVideos? = null
)
