/*
 * Adds a MingshiRepo call that returns the teacher list wrapped in BaziResp.
 */
package com.gartevio.guoxue.data

suspend fun MingshiRepo.teachers(): BaziResp<List<Teacher3>> =
    safeCall { api.fetchTeachers() }
