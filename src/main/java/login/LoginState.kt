/*
 * Idle, or a traditional sign-in in progress (set by login()).
 */
package login

enum class LoginState {
    STATE_LOGIN_IDLE, STATE_LOGIN_TRADITIONAL
}
