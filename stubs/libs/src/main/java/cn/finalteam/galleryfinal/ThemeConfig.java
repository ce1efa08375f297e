/*
 * Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal), which no registry serves: only
 * the members the project calls (the default theme; the project sets no colours).
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
