// Stand-in for the Tencent Weibo SDK's OAuth token (shrunk name a_2): the sign-in screen returns it
// serialized under "oauth"; c() is the sign-in status, 0 when the sign-in succeeded.
package com.tencent.weibo.f;

import java.io.Serializable;

public class a_2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int status;

	public a_2(int status) {
		this.status = status;
	}

	/** The sign-in status: 0 when it succeeded. */
	public int c() {
		return status;
	}
}
