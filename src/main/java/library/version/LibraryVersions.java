/*
 * Produces a text description of library versions. A summary is fixed at construction from the
 * given set, and the versions currently held by the registry are appended, read under a lock on
 * that registry's set.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions implements Describable {
  public final String versionSummary;
  public final ProfileItemUpdater registry;

  public LibraryVersions(Set<LibraryVersionInfo> versions, ProfileItemUpdater registry) {
    this.versionSummary = joinVersions(versions);
    this.registry = registry;
  }

  /**
   * Joins entries as name/version, separated by single spaces with no trailing space, in the set's
   * iteration order. Entries a 1 and b 2 give a/1 b/2, and an empty set gives an empty string.
   */
  public static String joinVersions(Set<LibraryVersionInfo> versions) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersionInfo> iter = versions.iterator();
    while (iter.hasNext()) {
      LibraryVersionInfo version = iter.next();
      sb.append(version.getLibraryName());
      sb.append('/');
      sb.append(version.getVersion());
      if (iter.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public final String describe() {
    Set<LibraryVersionInfo> registrations;
    synchronized (registry.versions) {
      registrations = Collections.unmodifiableSet(registry.versions);
      // With no registry entries the summary is returned alone, so no extra space is added.
      if (registrations.isEmpty()) {
        return versionSummary;
      }
      Set<LibraryVersionInfo> current;
      current = Collections.unmodifiableSet(registry.versions);
      return versionSummary + ' ' + joinVersions(current);
    }
  }
}
