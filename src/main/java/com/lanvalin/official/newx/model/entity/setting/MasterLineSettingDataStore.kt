package com.lanvalin.official.newx.model.entity.setting

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's preferences DataStore that MasterLineSettingRepository keeps the master line settings
 * in. preferencesDataStore makes one instance per process for this file name.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "master_line_setting")
