package com.gartevio.guoxue.shop

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/** 搜索历史 DataStore */
val Context.shopSearchHistoryDataStore by preferencesDataStore("gx_shop_search_history")
