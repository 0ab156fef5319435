package app.segments;

import androidx.annotation.NonNull;

import ik.e_2;
import ik.h_2;
import ik.p_2;
import il.b_2;

import java.util.Objects;

/**
 * Calls c() on regular then large storage and returns h_2.d for the configured task type.
 */
public final class LoadLocalSegmentsTask implements e_2 {
    public final b_2 segmentsStorage;
    public final b_2 largeSegmentsStorage;
    public final p_2 taskType;

    public LoadLocalSegmentsTask(@NonNull final b_2 mySegmentsStorage, @NonNull final b_2 myLargeSegmentsStorage, @NonNull final LoadSegmentsTaskConfig config) {
        // Null storages fail at construction; a null config fails on the taskType read.
        Objects.requireNonNull(mySegmentsStorage);
        this.segmentsStorage = mySegmentsStorage;
        Objects.requireNonNull(myLargeSegmentsStorage);
        this.largeSegmentsStorage = myLargeSegmentsStorage;
        this.taskType = config.taskType;
    }

    @NonNull @Override public final h_2 execute() {
        this.segmentsStorage.c();
        this.largeSegmentsStorage.c();
        return h_2.d(this.taskType);
    }
}
