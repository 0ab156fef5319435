package app.pageloader

interface OffsetMetricsProvider {
    val metrics: OffsetMetrics
}
