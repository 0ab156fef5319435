package accounts

/**
 * The test accounts the TV login's debug picker offers, each with its title and credentials.
 * No test account's credentials are part of this build, so there are none.
 */
enum class TestAccount(val title: String, val email: String, val password: String)
