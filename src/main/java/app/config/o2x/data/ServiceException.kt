package app.config.o2x.data

/** A dongle packet that can't be read into the vehicle. */
class ServiceException(message: String, cause: Throwable? = null) : Exception(message, cause)
