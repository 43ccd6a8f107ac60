/*
 * Builds a DirectoryDiskCache limited to maxSize in the directory the provider supplies, creating
 * that directory if needed. build returns null when the provider gives no directory or the path is
 * neither an existing directory nor creatable.
 */
package unnamed;

import java.io.File;

public class DiskCacheFactory implements DiskCache.Factory {
  public final DirectoryProvider directoryProvider;
  public final long maxSize;

  public DiskCacheFactory(DirectoryProvider directoryProvider, long diskCacheSize) {
    this.maxSize = diskCacheSize;
    this.directoryProvider = directoryProvider;
  }
  @Override
  public DiskCache build() {
    File cacheDirectory = directoryProvider.getDirectory();
    if (cacheDirectory == null) {
      return null;
    }
    if (cacheDirectory.isDirectory() || cacheDirectory.mkdirs()) {
      DiskCache DiskLruCacheWrapper = DirectoryDiskCache.create(cacheDirectory, maxSize);
      return DiskLruCacheWrapper;
    } else {
      return null;
    }
  }

  public interface DirectoryProvider {
    File getDirectory();
  }
}
