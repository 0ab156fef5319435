package com.bratebex.android.features.watchnext

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

/** Queues one [WatchNextWorker] run; a new request replaces one still waiting. */
object WatchNextHelper {
    private const val WORK_NAME = "watch_next_sync"

    /**
     * With a null [blockUrl] the worker reuses the continue-watching block it stored last.
     */
    fun enqueueWork(context: Context, blockUrl: String?) {
        val request = OneTimeWorkRequest.Builder(WatchNextWorker::class.java)
            .setInputData(workDataOf("BLOCK_URL" to blockUrl))
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }
}
