// Stand-in for the exocr bank card recognizer's CardRecoActivity: the real one reads the card
// through the camera, a device this host does not have, so it finishes at once with no card
// (RESULT_CANCELED and no "exocr.bankcard.scanResult" extra).
package exocr.bankcard;

import android.app.Activity;
import android.os.Bundle;

public class CardRecoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
