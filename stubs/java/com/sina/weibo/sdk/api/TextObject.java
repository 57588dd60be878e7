// Stand-in for the Weibo SDK (not served by any registry): a text object.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
