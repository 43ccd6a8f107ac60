package com.uc.android.model.user

/**
 * Every field is nullable, including the lists and the links, so callers must handle a brand that
 * is only partly filled.
 */
data class Brand (

    /*
        Id of the brand
    */
    val id: Int?,

    /*
        Name of the brand
    */
    val name: String?,

    /*
        Identifier of the brand
     */
    val identifier: String?,


    /**
     * Id of CDN server
     */
    val cdnId: Int?,

    /**
     * Identifier of CDN server
     */
    val cdnIdentifier: String?,

    /*
        Ids of ServiceProviders
     */
    val serviceProvidersIds: ArrayList<Int>?,

    /*
        List of global languages for the brand
     */
    val globalLanguages: ArrayList<String>?,

    /*
        Network URLs
     */
    val urls: BrandLinks?,

    /*
        CountryCode
     */
    val countryCode: Int?,

    /*
        Mobile prefix
     */
    val mobilePrefix: Int?
)
