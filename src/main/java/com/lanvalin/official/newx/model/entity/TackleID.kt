/*
 * Tackle identifiers are plain strings; the alias adds no type checking.
 */
package com.lanvalin.official.newx.model.entity

typealias TackleID = String
