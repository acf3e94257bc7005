package com.gartevio.guoxue.data

// Loads one catalog page; a non-positive category id means no category filter.
suspend fun catalogCoroutine(page: Int, cateId: Int): CatalogBundle? =
  ClassRepo.api().getCatalog(
    page = page,
    parentId = if (cateId > 0) cateId else null,
  )
