package common

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter position of the first row on screen, or -1 when none is shown.
 */
fun RecyclerView.firstVisibleIndex(): Int =
    if (childCount == 0) RecyclerView.NO_POSITION else getChildAdapterPosition(getChildAt(0))

/**
 * The adapter position of the last row on screen, or -1 when none is shown.
 */
fun RecyclerView.lastVisibleIndex(): Int =
    if (childCount == 0) RecyclerView.NO_POSITION else getChildAdapterPosition(getChildAt(childCount - 1))
