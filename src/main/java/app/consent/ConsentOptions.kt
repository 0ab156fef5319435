package app.consent

/** Told whether the consent SDK could load the stored consents (true) or not (false). */
typealias ConsentOptions = (Boolean) -> Unit
