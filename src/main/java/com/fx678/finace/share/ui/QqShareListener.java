/*
 * Callback passed to every QQ and Qzone share call in ShareDialog. Cancel, error and completion
 * are received and ignored, so no share result reaches the dialog.
 */
package com.fx678.finace.share.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final  ShareDialog owner;

    QqShareListener(ShareDialog owner) {
        this.owner = owner;
    }

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(UiError error) {
		
	}

	@Override
	public void onComplete(Object response) {
		
	}
	
}
