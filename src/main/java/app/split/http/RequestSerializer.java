/*
 * Turns a non-null value into the string body that HttpRecorder posts.
 */
package app.split.http;

import androidx.annotation.NonNull;

public interface RequestSerializer<T> {
    String serialize(@NonNull T data);
}
