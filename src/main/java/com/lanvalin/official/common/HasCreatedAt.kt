/*
 * Marks types with a Long creation time that filterByRounded30Sec groups into buckets.
 */
package com.lanvalin.official.common

interface HasCreatedAt {

    val createdAt: Long
}
