package com.soldenia.common.imageloader;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader the work table hands to GalleryFinal's CoreConfig at start. The picker is set up
 * but never opened by these files, so GalleryFinal asks it for nothing; the app's own images load
 * through Pretty and GlideApp.
 */
public class GalleryImageLoader implements ImageLoader {
}
