package com.bratebex.network.core.utils.mappers

/**
 * Mapper over whole lists whose result is never a null list.
 */
interface ListMapper<I, O> : Mapper<List<I>, List<O>>
