package unnamed;

import java.io.InputStream;
import java.net.URL;

/** Loads {@link InputStream}s from {@link URL URLs}. */
public class UrlLoader implements ModelLoader<URL, InputStream> {
  /**
   * All loading is delegated to the GlideUrl loader.
   */
  public final ModelLoader<GlideUrl, InputStream> streamLoader;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> streamLoader) {
    this.streamLoader = streamLoader;
  }

  /** Returns true as any url is valid for this loader. */
  @Override
  public boolean handles(URL url) {
    // Every URL is accepted. Failures surface only when loading.
    return true;
  }

  @Override
  public LoadData<InputStream> buildLoadData(URL model, int width, int height, LoadOptions options) {
    // The URL is wrapped so the GlideUrl loader can handle it. Width, height and options pass
    // through unchanged.
    return streamLoader.buildLoadData(new GlideUrl(model), width, height, options);
  }

  /** Factory for loading {@link InputStream}s from {@link URL URLs}. */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {

    @Override
    public ModelLoader<URL, InputStream> build(ModelRegistry multiFactory) {
      // The delegate is resolved from the registry each time a loader is built.
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
