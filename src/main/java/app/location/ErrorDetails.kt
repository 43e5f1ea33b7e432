package app.location

/** Why a location could not be resolved: a navigation error [code] and its [description]. */
data class ErrorDetails(
    val code: Int,
    val description: String
)
