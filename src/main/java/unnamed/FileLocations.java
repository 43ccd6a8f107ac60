/*
 * Contract through which callers obtain the directories where files are kept, plus the storage
 * setup configuration; each implementation decides the actual paths.
 */
package unnamed;

import java.io.File;

public interface FileLocations
{
    public abstract File getCacheDir();

    public abstract File getDataDir();

    public abstract File getExternalDir();

    public abstract File getFilesDir();

    public abstract StorageSetup.Config getStorageConfig();

    public abstract File getTempDir();

    public abstract File getLogDir();
}
