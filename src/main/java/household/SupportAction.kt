/*
 * Names two support choices: sending an email and logging out.
 */
package household

enum class SupportAction {
    SEND_EMAIL, LOGOUT
}
