package unnamed;

public interface SourceFactory2 {

  /**
   * Whether this factory is enabled.
   */
  boolean isEnabled();

  /**
   * Receives the EventBusProvider each time a renderer is created.
   */
  RendererHandle createRenderer(EventBusProvider eventBusProvider);
}
