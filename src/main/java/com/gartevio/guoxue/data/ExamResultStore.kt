/*
 * Declares the preferences DataStore, file gx_exam_last_result, where TaskRepo keeps saved exam
 * scores.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.examResultDataStore: DataStore<Preferences> by preferencesDataStore("gx_exam_last_result")
