package com.fx678.finace.m1012.view;

/**
 * <h2>EmptyTabHolder</h2> <br>
 * 空类 <br>
 *
 *
 */
class EmptyTabHolder {
}
