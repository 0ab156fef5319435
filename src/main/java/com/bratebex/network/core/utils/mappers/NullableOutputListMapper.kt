/*
 * List mapper variant whose result may be null instead of a list.
 */
package com.bratebex.network.core.utils.mappers

interface NullableOutputListMapper<I, O> : Mapper<List<I>, List<O>?>
