/*
 * Holds one process-wide fixed thread pool, created on first access and sized to twice the
 * processor count plus one, so 4 cores give 9 threads.
 */
package com.bratebex.network.config

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorServiceConfig {
    val executorService: ExecutorService by lazy {
        val corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1
        Executors.newFixedThreadPool(corePoolSize)
    }
}
