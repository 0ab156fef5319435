package app.injection

import android.content.Context
import android.os.Environment
import app.logging2.AppLog
import java.io.File
import java.io.IOException

class FileHandler
(val context: Context) {

  /**
   * Verifies if a File may be trusted as writable storage
   *
   * @param packageName the package name to use in filtering trusted folders
   */
  class WritableRootFilter(packageName: String) :
      Function1<File?, Boolean> {
    /**
     * The leading slash makes the package name match only as a whole path segment start. For
     * package "com.example.app" this is "/com.example.app".
     */
    val packageSuffix: String

    // store the package directory name in a way that makes it easy to quickly
    // validate paths.
    init {
      packageSuffix = "/$packageName"
    }
    /**
     *
     * @param file a new file
     * @return true if the file is in a writable Root File
     */
    override fun invoke(file: File?): Boolean {
      // Stays false for a null or missing file, a path without the package segment, zero total
      // space or an IOException.
      var writable = false

      // first verify if the file is not null and exists
      if (file != null && file.exists()) {
        try {
          // The canonical path resolves symlinks and "..", so the check below sees the real
          // location. It can throw IOException, which is handled below.
          val canonicalPath: String = file.canonicalPath
          AppLog.infoForTag(tag = "VPFileHandler", message = " - verifying: $canonicalPath")

          // second verify that we are examining a Android defined external storage
          if (canonicalPath.contains(packageSuffix)) {

            // build the root path
            val rootPath: String = canonicalPath
            .substring(
                0, canonicalPath.indexOf(packageSuffix))
            // For "/storage/emulated/0/Android/data/com.example.app/files/Download" the root is
            // "/storage/emulated/0/Android/data".
            val total = java.io.File(rootPath)
            .totalSpace

            // if we can find any data in the folder
            if (total > 0) {
              writable = true
            }
            AppLog.infoForTag(tag = "VPFileHandler", message = " - Total Space: $total, in directory: $rootPath")
          }
        } catch (ex: IOException) {

          // ignore bad files
          AppLog.errorForTag(tag = "VPFileHandler", message = " - failed to verify directory")
        }
      } else {

        // ignore null or empty directories
        AppLog.verboseTagged(tag = "VPFileHandler", message = " - ignoring null or empty directory")
      }
      return writable
    }
  }

    /**
     * Used to determine the best folder recommended for storage
     *
     * @param folder the name the storage folder is derived from
     * @return a Internal or External File folder with write access
     */
    @Throws(IOException::class)
    fun resolveFolder(folder: String): File {

    // resolve to potential storage folder
    val downloadFolder = "F" + folder.hashCode()
    // generate list of possible path files
    val folderPath = Environment.DIRECTORY_DOWNLOADS
    // Nullable because getExternalFilesDirs returns null entries for volumes that are not
    // available.
    val potentailDirs: MutableList<File?> = ArrayList()

    // add the external download directories
    potentailDirs.addAll(listOf(*context.getExternalFilesDirs(folderPath)))

    // add all external storage directories
    potentailDirs.addAll(listOf(*context.getExternalFilesDirs(null)))

    // add internal storage directory
    potentailDirs.add(context.filesDir)
    // Insertion order sets preference: external Download dirs first, then external roots, then
    // internal filesDir.
    val rootPackageDirectoryFilter: FileHandler.WritableRootFilter = FileHandler.WritableRootFilter(packageName = context.packageName)

    // lets filter out the folders
    val roots: MutableList<File> = ArrayList()
    for (dir in potentailDirs) {
      if (rootPackageDirectoryFilter.invoke(dir)) {
        // invoke returns true only for a non-null file.
        roots.add(dir!!)
      }
    }

    // log the candidate folders
    for (root in roots) {
      try {
        AppLog.debugForTag(tag = "VPFileHandler", message = root.canonicalPath)
      } catch (ex: IOException) {
        AppLog.logException(ex)
      }
    }
      // and pick our preferred first source
      var cacheDirectory: File? = null
      if (!roots.isEmpty()) {
        // The first surviving candidate wins, which is the primary external Download dir whenever
        // it passes the filter.
        cacheDirectory = roots.toTypedArray()[0]
      }

    // create if not exist
    if (cacheDirectory != null && !cacheDirectory.exists()) {
      cacheDirectory.mkdirs()
    }

    // build the path and folder data
    val cacheFolder: File
    val mediaDirectory: String
    if (cacheDirectory != null) {
      mediaDirectory = cacheDirectory.canonicalPath
    } else {
      // No exception is thrown here; a path is still built and returned.
      AppLog.logThrowable(throwable = Exception("No base path folder found"))
      mediaDirectory = ""
    }
    // Only the parent directory may have been created above. The returned folder itself is not
    // created.
    cacheFolder = File(mediaDirectory + "/" + downloadFolder)
    return cacheFolder
  }

  // Bottom-up order removes children before their directory, so each directory is empty when
  // deleted. Failed deletes are ignored, and an IOException from resolveFolder is only logged.
  fun clearFolder(id: String) {
    try {
      resolveFolder(id).walkBottomUp()
      .iterator()
      .forEach { file: File ->
            // delete each entry, deepest first
            file.delete() || !file.exists()
          }
    } catch (ex: IOException) {
      AppLog.logException(ex)
    }
  }
}
