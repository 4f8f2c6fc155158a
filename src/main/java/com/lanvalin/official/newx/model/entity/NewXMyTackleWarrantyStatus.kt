/*
 * Maps the integer warranty code on tackle records to named statuses.
 */
package com.lanvalin.official.newx.model.entity

enum class NewXMyTackleWarrantyStatus(val rawValue: Int) {
    UNDER(1), EXPIRED(2), EXCLUDED(3);
}
