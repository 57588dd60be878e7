package com.fx678.finace.m2002.ui;

import android.content.SharedPreferences;

class OptionalSaveThread extends Thread {
	private final OptionalAddDialogListener l;
	OptionalSaveThread(final OptionalAddDialogListener optionalAddDialogListener) {
		l=optionalAddDialogListener;
	}
	@Override
	public void run() {
		final SharedPreferences.Editor editor = l.activity.prefs.edit();
		String current_optional = l.activity.prefs.getString("prefoptional", "");
		String current_optional_names = l.activity.prefs.getString("prefoptionalname", "");
		String current_optional_ex = l.activity.prefs.getString("prefex", "");
		String current_optional_selected = l.activity.prefs.getString("optional_selected", "");

		// 如果自选中已有内容，则将新的项目附加到后边
		if (!"".equals(current_optional)) {
			final String[] currents = current_optional.split(",");
			// 如果自选中已存在此项，则跳过
			for (int i=0; i<currents.length; i++)
				if (l.activity.optionalCode.equals(currents[i])) {
					l.activity.sendHandlerMessage(916);
					return;
				}
			current_optional = current_optional + "," + l.activity.optionalCode;
			current_optional_ex = current_optional_ex + "," + l.activity.optionalExchange;
			current_optional_names = current_optional_names + "," + l.activity.optionalName;
			current_optional_selected = current_optional_selected + "," + l.activity.optionalSelected;
		} else {
			// 如果自选中无内容，自己就是自选的头
			current_optional = l.activity.optionalCode;
			current_optional_names = l.activity.optionalName;
			current_optional_ex = l.activity.optionalExchange;
			current_optional_selected = l.activity.optionalSelected;
		}
		
		// 写入配置文件
		editor.putString("prefoptional", current_optional);
		editor.putString("prefex", current_optional_ex);
		editor.putString("prefoptionalname", current_optional_names);
		editor.putString("optional_selected", current_optional_selected);
		editor.commit();
		l.activity.sendHandlerMessage(915);
	}
}
