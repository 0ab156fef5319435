/*
 * List mapper variant that accepts a null list or null elements and yields nullable outputs.
 */
package com.bratebex.network.core.utils.mappers

interface NullableInputListMapper<I, O> : Mapper<List<I?>?, List<O?>>
