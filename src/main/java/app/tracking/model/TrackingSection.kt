/*
 * Holds a section's tracking identity, printed with all three fields by toString.
 */
package app.tracking.model

data class TrackingSection(val sectionId: String, val sectionName: String?, val sectionTitle: String) {
    override fun toString(): String {
        return "TrackingSection(sectionId=$sectionId, sectionName=$sectionName, sectionTitle=$sectionTitle)"
    }
}
