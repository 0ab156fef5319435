/*
 * Base for database jobs. execute runs doInBackground synchronously on the calling thread while
 * holding a lock shared by every task of every subclass, and it logs and swallows any Exception
 * that doInBackground throws.
 */
package database;

import com.bratebex.android.core.database.BratebexDataBase;

import app.logging2.AppLog;

public abstract class DatabaseTask<Result> {

    public static final Object LOCK = new Object();
    public final BratebexDataBase database;

    public Result result;

    public DatabaseTask(final BratebexDataBase database) {
        this.database = database;
    }

    public final void execute() {
        synchronized (LOCK) {
            try {
                doInBackground();
            } catch (Exception e) {
                AppLog.logThrowable(e);
            }
        }
    }

    public abstract void doInBackground();

}
