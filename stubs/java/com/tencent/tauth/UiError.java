// Stand-in for the QQ open SDK: a share error.
package com.tencent.tauth;

public class UiError {
}
