package app.account.api

/** The vehicle repository under the name the service history screen reaches it by. */
typealias VehicleAccountRepository = VehicleRepository
