/*
 * AutoValue type holding a list of Channel2 entries; of wraps a list in ChannelListImpl, and
 * defaultConfig builds a separate Config from Preferences.INSTANCE with enabled set.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ChannelListConfig {
  public abstract List<Channel2> getChannels();

  public static ChannelListConfig of(List<Channel2> channels) {
    return new ChannelListImpl(channels);
  }

  public static Config defaultConfig() {
    return new ConfigBuilder()
        .withConfig(Preferences.INSTANCE)
        .setEnabled(true)
        .build();
  }
}
