/*
 * Describes one guide program, with Joda start and end times that default to the time of
 * construction.
 */
package app.content2

import org.joda.time.DateTime

data class EpgProgram(
	var title: String = "",
	var synopsis: String = "",
	var streamStart: DateTime = DateTime(),
	var streamEnd: DateTime = DateTime(),
	var parentalRating: String? = null,
	var productionYear: String? = null,
	var imageUrl: String = ""
)
