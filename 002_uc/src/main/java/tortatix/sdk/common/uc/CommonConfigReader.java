/*
 * Opens a config file by its path inside the app's assets, for ConfigReader to parse.
 */
package tortatix.sdk.common.uc;

import android.app.Activity;

import com.tortatix.sdk.core.config.ConfigReader;

import java.io.IOException;
import java.io.InputStream;

/** UC's config file comes from the app's assets. */
public class CommonConfigReader extends ConfigReader {

	private final Activity activity;

	public CommonConfigReader(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected InputStream open(String fileName) throws IOException {
		// A missing file throws IOException, which SDKBase.init reports as initFailed.
		return activity.getAssets().open(fileName);
	}
}
