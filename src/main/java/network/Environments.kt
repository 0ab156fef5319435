/*
 * Holds named environment choices; production points at the ProductionEnvironment object.
 */
package network

object Environments {
    val production: Environment = ProductionEnvironment
}
