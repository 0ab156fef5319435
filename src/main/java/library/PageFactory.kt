package library

/** Kept by the TV library screen for the pages it opens; the screen makes none itself yet. */
class PageFactory
