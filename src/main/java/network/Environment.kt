package network

/**
 * The backend hosts the app talks to.
 */
interface Environment {
    val contentBaseUrl: String
    val loginBaseUrl: String
    val failoverBaseUrl: String
}
