/*
 * Joins ScheduledExecutorService and AutoCloseable so one type can schedule tasks and also be
 * closed in try-with-resources.
 */
package app.executor2;

import java.util.concurrent.ScheduledExecutorService;

public interface CloseableScheduledExecutor extends ScheduledExecutorService, AutoCloseable {}
