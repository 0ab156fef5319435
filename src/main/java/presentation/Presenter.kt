package presentation

/**
 * Kept by the TV add-profile screen while its view lives; the form binds itself through its
 * layout, so it has no members.
 */
class Presenter
