package adaptor

/**
 * Base type of the tracking back ends that events are routed to (see TrackingEventRules).
 */
abstract class TrackingAdaptor
