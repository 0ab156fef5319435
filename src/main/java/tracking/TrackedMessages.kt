package tracking

import app.tracking2.ErrorTracker

/**
 * Reports a message shown to the user: its text ([customMessage]), id, body, how it was displayed
 * and by which service.
 */
fun showMessage(
    customMessage: String?,
    errorId: String?,
    message: String?,
    eventType: List<String>?,
    messageType: List<String>?,
) {
    MessageTracker.trackMessage(customMessage, errorId, message, eventType, messageType)
}

/**
 * Reports an error shown to the user: its text ([customMessage]), error id, body, how it was
 * displayed ([tags]) and by which service ([errorType]).
 */
fun showErrorMessage(
    customMessage: String,
    errorId: String,
    message: String?,
    tags: List<String>,
    errorType: List<String>?,
) {
    ErrorTracker.sendErrorEvent(customMessage, tags, errorId, message, errorType)
}
