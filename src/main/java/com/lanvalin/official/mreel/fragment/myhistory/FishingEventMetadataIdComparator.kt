/*
 * Orders fishing event metadata entries by id; any other element type makes the casts throw
 * ClassCastException.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import kotlin.comparisons.compareValues

class FishingEventMetadataIdComparator<T>: Comparator<T>
{
    override fun compare(o1: T, o2: T) =
        compareValues((o1 as GetFishingEventQuery.FishingEventMetadatum).id(), (o2 as GetFishingEventQuery.FishingEventMetadatum).id())
}
