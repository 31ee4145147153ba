/*
 * A string map of the form fields LoginTask posts; the setters put under the keys sid and
 * serverId.
 */
package tortatix.sdk.common.uc.params;

import java.util.HashMap;

/** The fields that a UC login sends to the account server. */
public class CommonLoginParams extends HashMap<String, String> {

	public void setSId(String sid) {
		put("sid", sid);
	}

	public void setServerId(String serverId) {
		put("serverId", serverId);
	}
}
