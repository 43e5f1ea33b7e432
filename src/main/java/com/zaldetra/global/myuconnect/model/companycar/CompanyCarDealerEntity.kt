package com.zaldetra.global.myuconnect.model.companycar

/**
 * The company-car tyre dealer list (raw resource tyre_dealers, refreshed from the resource server;
 * MyBaseActivity keeps it in the session). No screen reads a dealer's fields yet.
 */
class CompanyCarDealerEntity
