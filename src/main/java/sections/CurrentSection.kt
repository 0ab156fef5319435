package sections

/** The id of the home menu entry whose page the TV home shows, once one is chosen. */
var currentSectionId: Long? = null
