/*
 * Applies a visual change to a page view according to its position value.
 */
package ui.transform;

import android.view.View;

public interface ViewTransform {
    void transform(View page, float position);
}
