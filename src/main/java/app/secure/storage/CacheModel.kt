package app.secure.storage

/** The list of cached resource names, read from the app's encrypted asset (see cacheList). */
class CacheModel : ArrayList<String>()
