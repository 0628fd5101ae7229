package com.bumptech.glide;

import ai.sync.calls.SyncAppGlideModule;
import android.content.Context;
import java.util.Collections;
import java.util.Set;

/** What Glide's annotation processor generates for the app's module: Glide looks this class up by name and hands on to SyncAppGlideModule. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final SyncAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new SyncAppGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
