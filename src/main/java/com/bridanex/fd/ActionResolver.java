/*
 * Declares the calls the game makes on a platform ad and leaderboard service; SGame keeps the
 * instance each launcher hands it.
 */
package com.bridanex.fd;

/**
 * The ad and leaderboard service; the launcher of each platform hands in its implementation.
 */
public interface ActionResolver {
	public void getLeaderBoard();

	public void loadinterstitialAds();

	public void interstitialAds();

	/** Answers whether ads are shown. */
	public boolean reklama();

	public void TapForTap(boolean show);

	public void showAds(boolean show);
}
