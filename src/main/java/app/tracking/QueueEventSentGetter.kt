/*
 * Function object that returns a QueueEvent's sent flag as a predicate.
 */
package app.tracking

class QueueEventSentGetter : (QueueEvent) -> Boolean {
    override fun invoke(it: QueueEvent): Boolean {
        return it.sent
    }
}
