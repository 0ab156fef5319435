/*
 * Adapts DiskLruCache to the Cache interface by turning string keys into hashed names and wrapping
 * the LRU cache's editors and snapshots. Editor and Snapshot each hold one underlying object and
 * hand off to each other. Committing an editor yields a fresh snapshot, and editing from a
 * snapshot closes that snapshot first. Both handoffs run under the LRU cache's lock, so no other
 * caller can act on the entry between the two steps.
 */
package diskcache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import kotlin.coroutines.CoroutineContext

internal class DiskCache(
  maxSize: Long,
  context: CoroutineContext,
  override val fileSystem: FileSystem,
  directory: Path,
) : Cache {
  private val lruCache = DiskLruCache(
    fileSystem = fileSystem,
    directory = directory,
    maxSize = maxSize,
    context = context,
  )

  // Entries are stored under the hex SHA-256 of the key's UTF-8 bytes.
  override fun edit(key: String): Cache.Editor? {
    val hashKey = key.encodeUtf8().sha256().hex()
    return lruCache.edit(hashKey)?.let(::Editor)
  }

  override fun get(key: String): Cache.Snapshot? {
    val hashKey = key.encodeUtf8().sha256().hex()
    return lruCache.get(hashKey)?.let(::Snapshot)
  }

  class Editor(private val entry: DiskLruCache.DiskEditor) : Cache.Editor {
    override fun commitAndGet(): Cache.Snapshot? {
      val snapshot = synchronized(entry.lruCache.lock) {
        entry.complete(success = true)
        entry.lruCache.get(entry.entry.key)
      }
      return snapshot?.let(::Snapshot)
    }

    override fun abort() {
      entry.complete(success = false)
    }
  }

  class Snapshot(private val snapshot: DiskLruCache.DiskSnapshot) : Cache.Snapshot {
    override fun edit(): Cache.Editor? {
      val editor = synchronized(snapshot.lruCache.lock) {
        snapshot.close()
        snapshot.lruCache.edit(snapshot.entry.key)
      }
      return editor?.let(::Editor)
    }

    override fun close() {
      snapshot.close()
    }

    override val metadata: Path get() {
      check(!snapshot.closed) { "snapshot is closed" }
      // Each entry keeps two clean files: index 0 holds the metadata and index 1 holds the data.
      // Once the snapshot is closed, the check throws IllegalStateException.
      return snapshot.entry.cleanFiles[0]
    }

    override val data: Path get() {
      check(!snapshot.closed) { "snapshot is closed" }
      return snapshot.entry.cleanFiles[1]
    }
  }
}
