package app.secure.storage

/** The cache list asset: the names of the resources that are cached (JSON array of strings). */
class CacheModel : ArrayList<String>()
