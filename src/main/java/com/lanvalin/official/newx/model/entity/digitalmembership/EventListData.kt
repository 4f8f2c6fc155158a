/*
 * Wraps the event list, matching a JSON object with an events array.
 */
package com.lanvalin.official.newx.model.entity.digitalmembership

data class EventListData(
    val events: List<EventData>
)
