package app.pageloader

interface OffsetMetricsProvider {
    fun getMetrics(): OffsetMetrics
}
