/*
 * Declares an empty class with no fields or methods.
 */
package com.obbero.mine.fragment.bean;

public class SearchBean {
}
