/*
 * Declares an empty public class with no fields or methods.
 */
package com.obbero.mine.fragment.utils;

public class ImageLoaderUtil {
}
