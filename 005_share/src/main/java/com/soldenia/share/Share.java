/*
 * Declares an empty public class with no fields or methods.
 */
package com.soldenia.share;

public class Share {
}
