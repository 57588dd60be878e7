package com.fx678.finace.m1012.view;

/**
 *
 * 空类
 */
class EmptySlidingStub {
}
