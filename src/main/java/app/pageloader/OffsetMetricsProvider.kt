package app.pageloader

interface OffsetMetricsProvider {
    val metrics: OffsetMetrics

    /** The metrics that size a grid's items ([OffsetMetrics.itemWidth]). */
    fun getGridMetrics(): OffsetMetrics? = metrics
}
