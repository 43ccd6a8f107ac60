package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Supplies the cast configuration and extra session clients, each built from a Context.
 */
public interface CastOptionsProvider {
  /**
   * Returns the {@link CastConfig} used to configure casting.
   */
  CastConfig getCastOptions(Context context);

  /**
   * Returns a {@link List} of application defined {@link BinderServiceClient} instances.
   */
  List<BinderServiceClient> getAdditionalSessionProviders(Context context);
}
