/*
 * Holds a set of web addresses as plain strings, most of them paired with a companion 用途 string,
 * and turns selected ones into Android Uri objects on demand. Values arrive only through the
 * constructor; callers read either the raw string or its parsed Uri getter, and the class keeps no
 * other state. All parsing goes through one shared helper in the companion object.
 */
package com.lanvalin.official.webapi

import android.net.Uri
import java.io.Serializable

/**
 * As a Serializable data class it can be handed between components whole, and equality, hashing
 * and copy cover every constructor string; getQrCodeApiEndpoint, eventListApiEndpoint and
 * howToUseMembershipCardURL have neither a 用途 partner nor a Uri getter.
 */
data class UrlsConfigEntity(
    val editAccountUrlString用途: String,
    val editAccountUrlString: String,
    val resetPasswordUrlString用途: String,
    val resetPasswordUrlString: String,
    val signUpUrlString用途: String,
    val signUpUrlString: String,
    val authenticationInfrastructureUrlString用途: String,
    val authenticationInfrastructureUrlString: String,
    val authenticationInfrastructureLoginUrlString用途: String,
    val authenticationInfrastructureLoginUrlString: String,
    val faqURL用途: String,
    val faqURL: String,
    val imzLbTwCWarrantyURL用途: String,
    val imzLbTwCWarrantyURL: String,
    val imzLbTwCSlpPlusURL用途: String,
    val imzLbTwCSlpPlusURL: String,
    val productTrend用途: String,
    val productTrend: String,
    val productLineup用途: String,
    val productLineup: String,
    val productSearchApi用途: String,
    val productSearchApi: String,
    val productSearchThumbnail用途: String,
    val productSearchThumbnail: String,
    val wallpaperDownload用途: String,
    val wallpaperDownload: String,
    val slpPlusRepairHistory用途: String,
    val slpPlusRepairHistory: String,
    val imzLbTwCBleScanStep用途: String,
    val imzLbTwCBleScanStep: String,
    val iccReelBleScanStep用途: String,
    val iccReelBleScanStep: String,
    val getQrCodeApiEndpoint: String,
    val eventListApiEndpoint: String,
    val howToUseMembershipCardURL: String,
    val termsofservice用途: String,
    val termsofserviceURL: String,
    val companyoperations用途: String,
    val companyoperationsURL: String,
) : Serializable {

    // Each Uri getter has no backing field, so it re-parses on every read, is left out of equals
    // and copy, and adds nothing to the serialized form.
    val editAccountUrl: Uri
        get() = parse(editAccountUrlString)

    val resetPasswordUrl: Uri
        get() = parse(resetPasswordUrlString)

    val signUpUrl: Uri
        get() = parse(signUpUrlString)

    val authenticationInfrastructureUrl: Uri
        get() = parse(authenticationInfrastructureUrlString)

    val authenticationInfrastructureLoginUrl: Uri
        get() = parse(authenticationInfrastructureLoginUrlString)

    val faqUrl: Uri
        get() = parse(faqURL)

    val imzLbTwCWarrantyUrl: Uri
        get() = parse(imzLbTwCWarrantyURL)

    val imzLbTwCSlpPlusUrl: Uri
        get() = parse(imzLbTwCSlpPlusURL)

    val productTrendUrl: Uri
        get() = parse(productTrend)

    val productLineupUrl: Uri
        get() = parse(productLineup)

    val productSearchApiUrl: Uri
        get() = parse(productSearchApi)

    val productSearchThumbnailUrl: Uri
        get() = parse(productSearchThumbnail)

    val wallpaperDownloadUrl: Uri
        get() = parse(wallpaperDownload)

    val slpPlusRepairHistoryUrl: Uri
        get() = parse(slpPlusRepairHistory)

    val imzLbTwCBleScanStepUrl: Uri
        get() = parse(imzLbTwCBleScanStep)

    val iccReelBleScanStepUrl: Uri
        get() = parse(iccReelBleScanStep)

    val termsofserviceUrl: Uri
        get() = parse(termsofserviceURL)

    val companyoperationsUrl: Uri
        get() = parse(companyoperationsURL)

    companion object {
        // Uri.parse does not validate its input, so a malformed string still yields a Uri instead
        // of throwing, and any problem shows up only where that Uri is used.
        private fun parse(urlString: String): Uri = Uri.parse(urlString)
    }
}
