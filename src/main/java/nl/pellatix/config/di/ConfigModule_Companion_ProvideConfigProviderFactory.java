package nl.pellatix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.core.data.provider.ConfigManager;
import nl.pellatix.config.core.data.provider.ConfigProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ConfigModule_Companion_ProvideConfigProviderFactory implements Factory<ConfigProvider> {
  // Wraps the given manager through the companion provider, and throws if that provider returns
  // null.
  public static ConfigProvider provideConfigProvider(
      ConfigManager configManager) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideConfigProvider(configManager));
  }
}
