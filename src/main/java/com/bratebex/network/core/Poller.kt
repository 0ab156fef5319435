/*
 * A source that yields a Flow of T for an argument of type Y, optionally tagged with a poll id,
 * and can be closed.
 */
package com.bratebex.network.core

import kotlinx.coroutines.flow.Flow

public interface Poller<T, Y> {
    public fun poll(pollId: Long? = null, arg: Y): Flow<T>
    public fun close()
}
