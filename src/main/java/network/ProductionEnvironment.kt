/*
 * Supplies fixed content, login and failover base URLs for the production Environment, and prints
 * itself simply by name.
 */
package network

data object ProductionEnvironment : Environment {
    override val contentBaseUrl: String = "https://content.media.example"
    override val loginBaseUrl: String = "https://login.media.example"
    override val failoverBaseUrl: String = "https://content-failover.media.example"

    override fun toString(): String {
        return "Production"
    }
}
