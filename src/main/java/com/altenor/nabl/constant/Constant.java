/*
 * Shared constants: the icon font asset name, a debug flag and an HTML tag-name pattern.
 */
package com.altenor.nabl.constant;

public class Constant {
    /* App Icon File */
    public static final String ICON_FILE = "fontawesome-webfont.ttf";
    public static final boolean DEBUG = false;
    /**
     * Captures the name after '<': "<div class" yields "div", while "</p>" gives no match because
     * '/' follows '<'.
     */
    public static final String HTML_PATTERN = "<([^\\s>/]+)";
}
