/*
 * Stand-in for toolsfinal's StringUtils (cn.finalteam.toolsfinal, shipped with GalleryFinal), which no
 * registry serves: only the members the project calls.
 */
package cn.finalteam.toolsfinal;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null, "" or a string of whitespace only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
