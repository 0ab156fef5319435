package app.tracking

object EventQueue {
    /**
     * Events held until login or consent; the list isn't synchronized.
     */
    val pending = mutableListOf<QueueEvent>()
}
