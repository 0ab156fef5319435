package app.download5

import app.offline3.OfflineContentEntity

/**
 * Authorizes a download and returns the DTG links.
 */
internal class AuthorizeContinuation(
    private val owner: ExoPlayerDownloadManager, private val request: OfflineContentEntity
) {
    /**
     * Fetches the DTG links for the entity's productUrl through the owner's repository.
     */
    suspend operator fun invoke() = owner.authorizationRepository.fetchDtgLinks(
        offlineSaveLink = request.productUrl
    )
}
