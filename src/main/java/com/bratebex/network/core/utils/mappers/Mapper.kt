package com.bratebex.network.core.utils.mappers

interface Mapper<I, O> {
    fun map(input: I): O
}
