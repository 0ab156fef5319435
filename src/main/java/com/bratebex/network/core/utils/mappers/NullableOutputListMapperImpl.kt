/*
 * An empty input yields null rather than an empty list; otherwise each element is mapped in order.
 */
package com.bratebex.network.core.utils.mappers

internal class NullableOutputListMapperImpl<I, O> constructor(
    private val mapper: Mapper<I, O>
) : NullableOutputListMapper<I, O> {
    override fun map(input: List<I>): List<O>? =
        input.takeIf { it.isNotEmpty() }?.map { mapper.map(it) }
}
