package com.fx678.finace.m2002.ui;

import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.customprice.model.CustomPrice;

class OptionalSaveThread extends Thread {
	private final OptionalAddDialogListener l;
	OptionalSaveThread(final OptionalAddDialogListener optionalAddDialogListener) {
		l=optionalAddDialogListener;
	}
	@Override
	public void run() {
		// 加入自选行情列表; 自选中已存在此项时跳过
		final CustomPriceDao dao = new CustomPriceDao(l.activity);
		// The same code is never inserted twice. 916 reports an existing entry and 915 a new one.
		if (dao.contains(l.activity.optionalCode)) {
			// The DAO is closed on both paths before the result is reported.
			dao.close();
			l.activity.sendHandlerMessage(916);
			return;
		}
		final CustomPrice item = new CustomPrice();
		item.setCode(l.activity.optionalCode);
		item.setCodeName(l.activity.optionalName);
		item.setEx(l.activity.optionalExchange);
		dao.insert(item);
		dao.close();
		l.activity.sendHandlerMessage(915);
	}
}
