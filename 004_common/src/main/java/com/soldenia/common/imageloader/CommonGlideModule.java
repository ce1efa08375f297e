package com.soldenia.common.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide set-up; Glide's annotation processor generates GlideApp (and GlideRequests,
 * GlideRequest, GlideOptions) in this package from it. Glide's defaults are kept; no manifest
 * modules are read.
 */
@GlideModule
public final class CommonGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
