/*
 * Subclasses TypeToken so Gson can parse JSON into ProjectTree.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientLpProjects2 : TypeToken<ProjectTree>()
