/*
 * Formats book titles for display by wrapping them in the 《》 title marks.
 */
package com.belrolio.common.utils;

public class StringUtils {

    /**
     * The title as shown: "" for null or empty, a title already inside 《》 as it is, else the
     * title wrapped in 《》.
     */
    public static String checkBookName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        // Both marks are needed, so "《Book" becomes "《《Book》".
        if (name.startsWith("《") && name.endsWith("》")) {
            return name;
        }
        return "《" + name + "》";
    }
}
