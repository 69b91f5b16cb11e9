// Stand-in for the AppBrain ad service, which no registry serves: it shows no ad.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	public static AppBrain getAds() {
		return new AppBrain();
	}

	public boolean showInterstitial(Context context) {
		return false;
	}
}
