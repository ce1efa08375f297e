/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: only the members
 * the project calls. The project only sets the picker up at start (WorkTableApplication); it opens no
 * gallery or camera through it, so this keeps the configuration and offers nothing else.
 */
package cn.finalteam.galleryfinal;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }
}
