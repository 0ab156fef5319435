/*
 * Builds components that provide a LibraryVersionInfo. One kind uses a fixed name and version, and
 * the other reads its version name from a Context when the component is created.
 */
package library.version;

import android.content.Context;

import components.Component;
import components.Dependency;

public final class LibraryVersionComponents {

  public interface VersionNameProvider<T> {
    String getVersionName(Context context);
  }

  public static Component<?> createVersionComponent(
      String libraryName,
      String version) {
    // The LibraryVersion is built here, so a null version throws at registration rather than
    // later.
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    Component.Builder builder =
        Component.builder(LibraryVersionInfo.class);
    builder.type = 1;
    builder.factory = new com.google.android.material.carousel.c_2(libraryVersion);
    return builder.build();
  }

  public static Component<?> createVersionComponentWithContext(
      String libraryName,
      VersionNameProvider<Context> nameProvider) {
    Component.Builder builder =
        Component.builder(LibraryVersionInfo.class);
    builder.type = 1;
    // Declares Context as required so the container can hand it to VersionRegistrar.create.
    builder.add(Dependency.required(Context.class));
    builder.factory = new VersionRegistrar(libraryName, nameProvider);
    return builder.build();
  }
}
