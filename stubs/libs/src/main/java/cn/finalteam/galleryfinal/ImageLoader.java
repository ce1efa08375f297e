/*
 * Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal), which no registry serves. The
 * project only hands an implementation (com.soldenia.common.imageloader.GalleryImageLoader) to
 * CoreConfig.Builder; nothing calls into it, so it declares no methods.
 */
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
