/*
 * Declares an empty marker class with no members or behaviour.
 */
package brinofen

class ScheduleStabilityMarker
