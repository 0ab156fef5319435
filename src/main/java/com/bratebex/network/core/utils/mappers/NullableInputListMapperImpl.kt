/*
 * A null list yields an empty list, while null elements are still passed to the wrapped mapper.
 */
package com.bratebex.network.core.utils.mappers

internal class NullableInputListMapperImpl<I, O> constructor(
    private val mapper: Mapper<I?, O>
) : NullableInputListMapper<I, O> {
    override fun map(input: List<I?>?): List<O?> =
        input?.map { mapper.map(it) } ?: emptyList()
}
