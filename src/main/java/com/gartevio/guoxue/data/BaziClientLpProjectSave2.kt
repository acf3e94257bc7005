/*
 * Subclasses TypeToken so Gson can parse JSON into LpProject.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientLpProjectSave2 : TypeToken<LpProject>()
