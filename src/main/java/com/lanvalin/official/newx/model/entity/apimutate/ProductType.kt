/*
 * Carries the product's catalogue details (codes, category, series, name, links and image) for a
 * registered tackle, all as non-null strings.
 */
package com.lanvalin.official.newx.model.entity.apimutate

data class ProductType(
    val __typename: String,
    val tackleCode: String,
    val modelNumber: String,
    val countryCode: String,
    val categoryId: String,
    val seriesId: String,
    val name: String,
    val url: String,
    val janCode: String,
    val image: String
)
