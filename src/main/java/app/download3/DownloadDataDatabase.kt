/*
 * A concrete subclass of DownloadDataBase that adds no members of its own.
 */
package app.download3

class DownloadDataDatabase : DownloadDataBase()
