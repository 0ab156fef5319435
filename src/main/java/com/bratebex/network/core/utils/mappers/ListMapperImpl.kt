/*
 * Maps each element in order through the wrapped mapper, so the output has the input's length.
 */
package com.bratebex.network.core.utils.mappers

internal class ListMapperImpl<I, O> constructor(
    private val mapper: Mapper<I, O>
) : ListMapper<I, O> {
    override fun map(input: List<I>): List<O> =
        input.map { mapper.map(it) }
}
