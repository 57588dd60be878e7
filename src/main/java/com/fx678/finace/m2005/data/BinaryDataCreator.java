/*
 * Rebuilds BinaryData from a Parcel by reading fields in the order writeToParcel wrote them, and
 * allocates typed arrays for parcelled lists.
 */
package com.fx678.finace.m2005.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BinaryDataCreator implements Parcelable.Creator {

	@Override
	public BinaryData createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}

	public BinaryData readFromParcel(Parcel parcel) {
		BinaryData data = new BinaryData();
		data.setCode(parcel.readString());
		data.setName(parcel.readString());
		data.setMarketCode(parcel.readString());
		data.setCategoryName(parcel.readString());
		// The only float sits between the fourth and fifth strings; reading it at any other point
		// would misalign every later field.
		data.setPayoutRate(parcel.readFloat());
		data.setPayout(parcel.readString());
		data.setDecimals(parcel.readString());
		data.setLastPrice(parcel.readString());

		return data;
	}

	@Override
	public BinaryData[] newArray(int i) {
		return newBinaryDataArray(i);
	}

	public BinaryData[] newBinaryDataArray(int size) {
		return new BinaryData[size];
	}
}
