/*
 * Builds three lookup tables over one set of 48 lowercase keys: key to Chinese display name, key
 * to flag drawable id, and Chinese name back to key. Each instance fills all three in its
 * constructor, so the setup cost is paid for every object created. The getters support a two-step
 * lookup: getKeysByCnName turns a Chinese name into a key, then getFlagIds turns that key into a
 * drawable id. A name or key missing from either table yields null from HashMap.get.
 */
package com.fx678.finace.m1006.country;

import com.yuanyoudashi.finace.R;

import java.util.HashMap;

public class CountryFlagMap {
	/**
	 * Key to Chinese name, kept entry for entry in step with keysByCnName; neither getter returns
	 * this map.
	 */
	private HashMap<String, String> cnNames = new HashMap<String, String>();
	/**
	 * Chinese name to key, each entry reversing one cnNames entry, for example "法国" gives
	 * "french".
	 */
	private HashMap<String, String> keysByCnName = new HashMap<String, String>();
	/**
	 * Key to drawable resource id; resource names do not always equal the key, for example
	 * "french" maps to R.drawable.faance and "syria" to R.drawable.sylra, so look up by key, not
	 * by resource name.
	 */
	private HashMap<String, Integer> flagIds = new HashMap<String, Integer>();

	/**
	 * Adding an entry needs a matching put in all three maps under the same key, otherwise the
	 * name-to-key-to-flag chain returns null partway through.
	 */
	public CountryFlagMap(){
		cnNames.put("angola", "安哥拉");
		cnNames.put("australia", "澳大利亚");
		cnNames.put("austria", "奥地利");
		cnNames.put("belgium", "比利时");
		cnNames.put("brazil", "巴西");
		cnNames.put("canada", "加拿大");
		cnNames.put("chile", "智利");
		cnNames.put("china", "中国");
		cnNames.put("danish", "丹麦");
		cnNames.put("european_union", "欧元区");
		cnNames.put("french", "法国");
		cnNames.put("germany", "德国");
		cnNames.put("greece", "希腊");
		cnNames.put("hong_kong", "香港");
		cnNames.put("indea", "印度");
		cnNames.put("indonesia", "印尼");
		cnNames.put("iran", "伊朗");
		cnNames.put("iraq", "伊拉克");
		cnNames.put("israel", "以色列");
		cnNames.put("italy", "意大利");
		cnNames.put("japan", "日本");
		cnNames.put("korea_south", "韩国");
		cnNames.put("kuwait", "科威特");
		cnNames.put("libya", "利比亚");
		cnNames.put("new_zealand", "新西兰");
		cnNames.put("norway", "挪威");
		cnNames.put("oecd", "经济合作与发展组织");
		cnNames.put("portugal", "葡萄牙");
		cnNames.put("russia", "俄罗斯");
		cnNames.put("saudi_arabia", "沙特阿拉伯");
		cnNames.put("singapore", "新加坡");
		cnNames.put("south_africa", "南非");
		cnNames.put("spain", "西班牙");
		cnNames.put("sweden", "瑞典");
		cnNames.put("switzerland", "瑞士");
		cnNames.put("syria", "叙利亚");
		cnNames.put("taiwan", "台湾");
		cnNames.put("thailand", "泰国");
		cnNames.put("irish", "爱尔兰");
		cnNames.put("uk", "英国");
		cnNames.put("ukraine", "乌克兰");
		cnNames.put("usa", "美国");
		cnNames.put("venezuela", "委内瑞拉");
		
		// This second block of five keys is repeated in the same order in the other two maps
		// below.
		cnNames.put("iceland", "冰岛");
		cnNames.put("mexicanos", "墨西哥");
		cnNames.put("vietnam", "越南");
		cnNames.put("turkey", "土耳其");
		cnNames.put("slovak", "斯洛伐克");
		
		// resouce map
		flagIds.put("angola", R.drawable.angola);
		flagIds.put("australia", R.drawable.australia);
		flagIds.put("austria", R.drawable.austria);
		flagIds.put("belgium", R.drawable.belgium);
		flagIds.put("brazil", R.drawable.brazil);
		flagIds.put("canada", R.drawable.canada);
		flagIds.put("chile", R.drawable.chile);
		flagIds.put("china", R.drawable.china);
		flagIds.put("danish", R.drawable.danish);
		flagIds.put("european_union", R.drawable.european_union);
		flagIds.put("french", R.drawable.faance);
		flagIds.put("germany", R.drawable.germany);
		flagIds.put("greece", R.drawable.greece);
		flagIds.put("hong_kong", R.drawable.hong_kong);
		flagIds.put("indea", R.drawable.indea);
		flagIds.put("indonesia", R.drawable.indonesia);
		flagIds.put("iran", R.drawable.iran);
		flagIds.put("iraq", R.drawable.iraq);
		flagIds.put("israel", R.drawable.israel);
		flagIds.put("italy", R.drawable.italy);
		flagIds.put("japan", R.drawable.japan);
		flagIds.put("korea_south", R.drawable.korea_south);
		flagIds.put("kuwait", R.drawable.kuwait);
		flagIds.put("libya", R.drawable.libya);
		flagIds.put("new_zealand", R.drawable.new_zealand);
		flagIds.put("norway", R.drawable.norway);
		flagIds.put("oecd", R.drawable.oecd);
		flagIds.put("portugal", R.drawable.portugal);
		flagIds.put("russia", R.drawable.russia);
		flagIds.put("saudi_arabia", R.drawable.saudi_arabia);
		flagIds.put("singapore", R.drawable.singapore);
		flagIds.put("south_africa", R.drawable.south_africa);
		flagIds.put("spain", R.drawable.spain);
		flagIds.put("sweden", R.drawable.sweden);
		flagIds.put("switzerland", R.drawable.switzerland);
		flagIds.put("syria", R.drawable.sylra);
		flagIds.put("taiwan", R.drawable.taiwan);
		flagIds.put("thailand", R.drawable.thailand);
		flagIds.put("irish", R.drawable.the_irish);
		flagIds.put("uk", R.drawable.uk);
		flagIds.put("ukraine", R.drawable.ukraine);
		flagIds.put("usa", R.drawable.usa);
		flagIds.put("venezuela", R.drawable.venezuela);
		
		// Worked example: "冰岛" goes through keysByCnName to "iceland", which this map turns into
		// R.drawable.iceland.
		flagIds.put("iceland", R.drawable.iceland);
		flagIds.put("mexicanos", R.drawable.mexicanos);
		flagIds.put("vietnam", R.drawable.vietnam);
		flagIds.put("turkey", R.drawable.turkey);
		flagIds.put("slovak", R.drawable.slovak);
		
		
		// Chinese name -> key map
		keysByCnName.put("安哥拉", "angola");
		keysByCnName.put("澳大利亚", "australia");
		keysByCnName.put("奥地利", "austria");
		keysByCnName.put("比利时", "belgium");
		keysByCnName.put("巴西", "brazil");
		keysByCnName.put("加拿大", "canada");
		keysByCnName.put("智利", "chile");
		keysByCnName.put("中国", "china");
		keysByCnName.put("丹麦", "danish");
		keysByCnName.put("欧元区", "european_union");
		keysByCnName.put("法国", "french");
		keysByCnName.put("德国", "germany");
		keysByCnName.put("希腊", "greece");
		keysByCnName.put("香港", "hong_kong");
		keysByCnName.put("印度", "indea");
		keysByCnName.put("印尼", "indonesia");
		keysByCnName.put("伊朗", "iran");
		keysByCnName.put("伊拉克", "iraq");
		keysByCnName.put("以色列", "israel");
		keysByCnName.put("意大利", "italy");
		keysByCnName.put("日本", "japan");
		keysByCnName.put("韩国", "korea_south");
		keysByCnName.put("科威特", "kuwait");
		keysByCnName.put("利比亚", "libya");
		keysByCnName.put("新西兰", "new_zealand");
		keysByCnName.put("挪威", "norway");
		keysByCnName.put("经济合作与发展组织", "oecd");
		keysByCnName.put("葡萄牙", "portugal");
		keysByCnName.put("俄罗斯", "russia");
		keysByCnName.put("沙特阿拉伯", "saudi_arabia");
		keysByCnName.put("新加坡", "singapore");
		keysByCnName.put("南非", "south_africa");
		keysByCnName.put("西班牙", "spain");
		keysByCnName.put("瑞典", "sweden");
		keysByCnName.put("瑞士", "switzerland");
		keysByCnName.put("叙利亚", "syria");
		keysByCnName.put("台湾", "taiwan");
		keysByCnName.put("泰国", "thailand");
		keysByCnName.put("爱尔兰", "irish");
		keysByCnName.put("英国", "uk");
		keysByCnName.put("乌克兰", "ukraine");
		keysByCnName.put("美国", "usa");
		keysByCnName.put("委内瑞拉", "venezuela");
		
		keysByCnName.put("冰岛", "iceland");
		keysByCnName.put("墨西哥", "mexicanos");
		keysByCnName.put("越南", "vietnam");
		keysByCnName.put("土耳其", "turkey");
		keysByCnName.put("斯洛伐克", "slovak");
	}

	/**
	 * Returns the live map rather than a copy, so a caller's put or remove changes lookups for
	 * every holder of this instance.
	 */
	public HashMap<String, Integer> getFlagIds() {
		return flagIds;
	}

	/**
	 * Same live-map rule as getFlagIds; an unlisted name returns null, and passing that null on to
	 * getFlagIds also gives null because no null key is stored.
	 */
	public HashMap<String, String> getKeysByCnName() {
		return keysByCnName;
	}

	
}
