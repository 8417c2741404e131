// The back end's stand-in: an error answer - the returnCode (one the app knows: json/ApiException,
// BaseActivity.handleErrorCode, BaseFragment.handleFragmentError, the screens' callbacks) and its
// Chinese returnMsg.
package stubserver;

public class ApiError extends Exception {

	private final int code;

	public ApiError(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
