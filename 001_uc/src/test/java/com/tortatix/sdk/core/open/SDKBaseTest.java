/*
 * Runs init once with the channel's config asset, then puts a non-numeric uc_cpId into the config
 * it read and runs initImpl again, checking that the second set-up calls neither callback.
 */
package com.tortatix.sdk.core.open;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tortatix.sdk.core.open.SDKInterface.InitCallBack;
import com.tortatix.sdk.core.param.Param;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In this package, to put a bad value into the config that init has read. */
@RunWith(RobolectricTestRunner.class)
public class SDKBaseTest {

	@Test
	public void aNonNumericConfigValueIsSwallowedWithNoCallback() {
		SDKBase sdk = SDKBase.getInstance(Robolectric.setupActivity(Activity.class));
		List<String> answers = new ArrayList<>();
		sdk.init(0, "YOUR_APP_KEY", "Android_uc_v3.0.1_com.tortatix.zhsj.uc.config", new InitCallBack() {
			@Override
			public void initSucceed(String msg) {
				answers.add("succeed");
			}

			@Override
			public void initFailed(String msg) {
				answers.add("failed");
			}
		});
		sdk.getInitConfig().put("uc_cpId", new Param("10001x"));
		sdk.initImpl();
		// The one succeed comes from the first initImpl inside init; the run with "10001x" adds
		// nothing.
		assertEquals(List.of("succeed"), answers);
	}
}
