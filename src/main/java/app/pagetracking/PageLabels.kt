package app.pagetracking

// The page labels of the post-play page view (SmallPlayerToggleCallback); each is sent as its value.

enum class PageSection(val value: String) { PLAYER("player") }

enum class PageArea(val value: String) { PLAYER("player") }

enum class PageFeature(val value: String) { POST_PLAY("post-play") }

enum class PageSubfeature(val value: String) { POST_PLAY("post-play") }
