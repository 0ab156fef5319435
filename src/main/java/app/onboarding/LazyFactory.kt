/*
 * Lazily computes one of two results chosen by mode. Mode 0 returns a view-model factory for a
 * ChooseTitlesFragment. Any other mode returns the class-path roots reachable through a
 * ClassPathSource's class loader, each paired with a location. Directory roots come from file URLs
 * of the empty resource name. Archive roots are opened by JarScanner from manifest URLs inside
 * jar:file: URLs.
 */
package app.onboarding

import app.classpath.ClassPathSource
import app.classpath.JarScanner
import app.classpath.ScanFilter
import app.filesystem.PathLocation
import com.bratebex.android.onboarding.view.ChooseTitlesFragment
import java.io.File
import java.net.URI
import java.util.Collections

/** Lazy provider: the ViewModelFactory of a fragment, or the class path roots of a source */
class LazyFactory(
    private val target: Any?,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val fragment = target as ChooseTitlesFragment
                return fragment.viewModelFactoryLookup.createFactory(fragment)
            }
            else -> {
                val source = target as ClassPathSource
                val classLoader = source.classLoader

                // Directory roots from "file" URLs
                val directoryUrls = Collections.list(classLoader.getResources(""))
                val directoryRoots = ArrayList<Pair<Any, PathLocation>>()
                for (url in directoryUrls) {
                    // URLs with protocols other than file are skipped, and each file URL becomes
                    // the source's file store paired with that directory path.
                    val root: Pair<Any, PathLocation>? = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(source.fileStore, PathLocation.fromFile(File(url.toURI())))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }

                // Archive roots from "jar:file:" manifest URLs
                val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<Any, PathLocation>>()
                for (url in manifestUrls) {
                    val text = url.toString()
                    var root: Pair<Any, PathLocation>? = null
                    // A URL such as jar:file:/a/b.jar!/META-INF/MANIFEST.MF is cut after the
                    // 4-character "jar:" prefix and at the last '!', which leaves file:/a/b.jar as
                    // the archive URI.
                    if (text.startsWith("jar:file:")) {
                        val separatorIndex = text.lastIndexOf("!")
                        // A jar:file: URL without any '!' adds no root.
                        if (separatorIndex != -1) {
                            val archivePath = PathLocation.fromFile(File(URI.create(text.substring(4, separatorIndex))))
                            val archive = JarScanner.openArchive(archivePath, source.fileStore, ScanFilter())
                            root = Pair(archive, ClassPathSource.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Archive roots come first and directory roots after, and either list may be
                // empty.
                return jarRoots + directoryRoots
            }
        }
    }
}
