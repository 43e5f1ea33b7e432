/*
 * Downloads the company dealer list first, then the apps list, in sequence.
 */
package com.zaldetra.global.myuconnect.activity.base

suspend fun MyBaseActivity.downloadCarDealerAndJeepLists() {
    checkAndDownloadCompanyCarDealerList()
    checkAndDownloadAlvoToAppsList()
}
