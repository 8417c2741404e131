// Stand-in for the exocr bank card recognizer's EXBankCardInfo: the recognized card, returned by
// CardRecoActivity under the extra "exocr.bankcard.scanResult"; d is the card number.
package exocr.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

public class EXBankCardInfo implements Parcelable {

	/** The card number read from the card. */
	public String d;

	public EXBankCardInfo() {
	}

	EXBankCardInfo(Parcel in) {
		d = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(d);
	}

	public static final Parcelable.Creator<EXBankCardInfo> CREATOR = new Parcelable.Creator<EXBankCardInfo>() {
		@Override
		public EXBankCardInfo createFromParcel(Parcel in) {
			return new EXBankCardInfo(in);
		}

		@Override
		public EXBankCardInfo[] newArray(int size) {
			return new EXBankCardInfo[size];
		}
	};
}
