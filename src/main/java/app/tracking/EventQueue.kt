package app.tracking

object EventQueue {
    /**
     * Elements are typed Any, so anything can be queued; the list isn't synchronized.
     */
    val pending = mutableListOf<Any>()
}
