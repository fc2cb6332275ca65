/*
 * Stand-in for the ad and leaderboard service behind ActionResolver, which is an outside service
 * and is not rebuilt here: each call only logs its name and arguments.
 */
package com.bridanex.fd.desktop;

import com.badlogic.gdx.Gdx;
import com.bridanex.fd.ActionResolver;

public class DesktopActionResolver implements ActionResolver {
	private static final String TAG = "ActionResolver";

	@Override
	public void getLeaderBoard() {
		Gdx.app.log(TAG, "getLeaderBoard()");
	}

	@Override
	public void loadinterstitialAds() {
		Gdx.app.log(TAG, "loadinterstitialAds()");
	}

	@Override
	public void interstitialAds() {
		Gdx.app.log(TAG, "interstitialAds()");
	}

	/** Ads stay on, as for a user who has paid for nothing. */
	@Override
	public boolean reklama() {
		Gdx.app.log(TAG, "reklama()");
		return true;
	}

	@Override
	public void TapForTap(boolean show) {
		Gdx.app.log(TAG, "TapForTap(" + show + ")");
	}

	@Override
	public void showAds(boolean show) {
		Gdx.app.log(TAG, "showAds(" + show + ")");
	}
}
