package app.impressions.cache;

import androidx.annotation.NonNull;

import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the pending hash-to-time entries to the database, drops the ones written from the pending
 * map (an entry put again meanwhile stays), then tells the listener.
 */
public final class FlushTask implements Runnable {

    public interface Listener {
        void onPersisted();
    }

    private final Map<Long, Long> hashToTime;
    private final ImpressionsObserverCacheDao dao;
    private final Listener listener;

    public FlushTask(@NonNull Map<Long, Long> hashToTime, @NonNull ImpressionsObserverCacheDao dao, @NonNull Listener listener) {
        this.hashToTime = hashToTime;
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void run() {
        Map<Long, Long> pending = new HashMap<>(hashToTime);
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, Long> entry : pending.entrySet()) {
            dao.insert(entry.getKey(), entry.getValue(), now);
            hashToTime.remove(entry.getKey(), entry.getValue());
        }
        listener.onPersisted();
    }
}
