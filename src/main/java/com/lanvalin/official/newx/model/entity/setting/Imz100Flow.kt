/*
 * Exposes IMZ100 settings as a cold flow. Each collection subscribes to the Preferences flow and
 * decodes every emission through an Imz100Collector.
 */
package com.lanvalin.official.newx.model.entity.setting

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Imz100Flow(
    private val block: Flow<Preferences>, private val masterLineSettingRepository: MasterLineSettingRepository
) : Flow<MasterLineSetting?> {

    override suspend fun collect(
        collector: FlowCollector<MasterLineSetting?>
    ) {
        block.collect(Imz100Collector(collector, masterLineSettingRepository))
    }
}
