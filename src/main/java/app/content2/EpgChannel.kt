/*
 * Holds one channel's guide details plus its program links: one for today, and lists for earlier
 * and later days.
 */
package app.content2

data class EpgChannel(
  var guid: String? = "",
  var title: String = "",
  var channelNumber: Long = 0,
  var logo: String? = "",
  var fallbackImage: String? = "",
  var channelUrl: String = "",
  var todaysPrograms: ProgramLink = ProgramLink(),
  var previousPrograms: List<ProgramLink> = emptyList(),
  var futurePrograms: List<ProgramLink> = emptyList(),
  var programsList: List<Any>? = null,
)
