/*
 * Component factory that reads a Context from the container at creation time, asks the name
 * provider for a version name and wraps it with the stored library name in a LibraryVersion.
 */
package library.version;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class VersionRegistrar implements ComponentFactory {
  public final String libraryName;
  public final LibraryVersionComponents.VersionNameProvider<Context> nameProvider;

  public VersionRegistrar(
      String libraryName, LibraryVersionComponents.VersionNameProvider<Context> nameProvider) {
    this.libraryName = libraryName;
    this.nameProvider = nameProvider;
  }

  @Override
  public final Object create(ComponentContainer container) {
    Context context = container.get(Context.class);
    String versionName = nameProvider.getVersionName(context);
    // A null version name from the provider makes this constructor throw NullPointerException.
    return new LibraryVersion(libraryName, versionName);
  }
}
