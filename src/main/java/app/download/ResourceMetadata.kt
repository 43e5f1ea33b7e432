package app.download

/** What the server says about the file at [url] without sending it: its entity tag ("" when it gives none). */
data class ResourceMetadata(val url: String, val eTag: String)
