/*
 * Factory for the download list adapter, used lazily; the parent fragment must implement
 * DownloadActions or the cast throws.
 */
package app.download

internal class AdapterFactory(
    private val fragment: GroupDownloadFragment
) : () -> DownloadSectionAdapter {
    override fun invoke(): DownloadSectionAdapter {
        return DownloadSectionAdapter(
            fragment,
            fragment.parentFragment as DownloadActions,
            ItemActionHandler(fragment),
        )
    }
}
