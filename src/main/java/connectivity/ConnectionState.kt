package connectivity

/** Whether the device has a network connection. */
sealed interface ConnectionState {
    data object Connected : ConnectionState
    data object Disconnected : ConnectionState
}
