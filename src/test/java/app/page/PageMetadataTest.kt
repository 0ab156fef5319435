/*
 * Checks how PageMetadata, read by Gson from a links object, turns its links into navigation
 * sections and metadata sections with their own ids, names and order.
 */
package app.page

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class PageMetadataTest {

    /**
     * Root, one primary navigation link, one section link, library and watched; both section lists
     * are read from this single parsed object.
     */
    private val metadata = Gson().fromJson(
        """{"_links": {
            "bratebex:root": {"id": "r", "href": "/root", "title": "Home"},
            "bratebex:primaryNavigation": [{"id": "sport", "href": "/sport", "title": "Sport", "type": "page"}],
            "bratebex:sections": [{"id": "kids", "href": "/kids", "title": "Kids", "type": "page"}],
            "bratebex:library": {"id": "l", "href": "/library", "title": "My list"},
            "bratebex:watched": {"id": "w", "href": "/watched", "title": "Watched"}
        }}""",
        PageMetadata::class.java
    )

    @Test
    fun navigationAndMetadataSectionsComeFromTheLinksInTheirOwnOrder() {
        val navigation = metadata.getNavigationSections()
        // Navigation runs root, primary navigation, library, then watched under its own id; the
        // sections link is left out.
        assertEquals(listOf("root", "sport", "library", "com.bratebex.section.watched"), navigation.map { it.id })
        assertEquals(listOf("root", null, "my_library", "watched"), navigation.map { it.name })

        val sections = metadata.getMetadataSections()
        // The metadata list puts the sections link and watched before library, and names watched
        // account.
        assertEquals(listOf("root", "kids", "com.bratebex.section.watched", "library"), sections.map { it.id })
        assertEquals("account", sections[2].name)
        assertEquals("/library", sections[3].link?.href)
    }
}
