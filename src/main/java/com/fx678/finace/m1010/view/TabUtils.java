/*
 * Declares an empty package-private class with no members.
 */
package com.fx678.finace.m1010.view;

class TabUtils {
}
