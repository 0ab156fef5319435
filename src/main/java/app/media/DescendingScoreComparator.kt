/*
 * Sorts ImageScores from highest to lowest. For scores 3 and 5, compare returns compareValues(5,
 * 3), which is positive, so 5 comes first.
 */
package app.media

import app.imageutils.ImageScore

class DescendingScoreComparator : Comparator<ImageScore> {
    override fun compare(first: ImageScore, second: ImageScore): Int {
        return compareValues(second.score, first.score)
    }
}
