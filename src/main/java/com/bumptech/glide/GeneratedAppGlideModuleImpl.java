/*
 * Passes Glide's option and component setup to one HttpsGlideModule instance. Manifest parsing is
 * off, so modules declared in the manifest are not loaded, and the empty exclusion set leaves all
 * library modules in place.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.tb.local.player.glide.HttpsGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * Registers the app's HttpsGlideModule with Glide, which looks this class up by name (written by hand: the build
 * runs no annotation processing).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final HttpsGlideModule appGlideModule = new HttpsGlideModule();

    /**
     * The context is unused. Glide passes it when it creates this class by reflection.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
