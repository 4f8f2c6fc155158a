package com.lanvalin.official.entity

import java.io.Serializable

/**
 * The "data" object of StatusEntity. The legacy API's status response carries no field that the
 * app reads, so nothing is mapped; it is Serializable so StatusEntity can be serialized.
 */
class Status : Serializable
