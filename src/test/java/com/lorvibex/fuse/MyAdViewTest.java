/*
 * Drives MyAdView as the game does: each test registers it for the AdsHelpers broadcast, sends
 * create, show, hide and refresh through AdsHelpers, and idles the main looper to deliver the
 * broadcasts and the SDK views' posted answers. Wrappers are read by reflection from m_adViews,
 * and a failure is injected through the wrapper's own SDK listener, so a test sets which banners
 * are ready before each step. The logic argument of create picks the policy under test.
 */
package com.lorvibex.fuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import com.google.ads.GoogleAdView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyAdViewTest {
	/**
	 * Type codes as create receives them; 7, used once below, is none of these and yields no
	 * banner.
	 */
	private static final int ADMOB = 1, ADSENSE = 2, GREYSTRIPE = 4, MILLENNIAL = 5, MOBFOX = 6;

	private Activity activity;
	private AbsoluteLayout layout;
	private MyAdView adView;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		attach();
	}

	/** Gives the Activity a new layout and MyAdView, as the game does, in place of any before. */
	private void attach() {
		// Unregistering the previous MyAdView first keeps a single receiver on the Activity, so
		// only the new view handles a broadcast.
		if (adView != null) activity.unregisterReceiver(adView);
		layout = new AbsoluteLayout(activity);
		activity.setContentView(layout);
		adView = new MyAdView(activity, layout);
		activity.registerReceiver(adView, new IntentFilter(AdsHelpers.CUSTOM_INTENT));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void create(int logic, int... types) {
		// The 1 before logic is the test flag; the count is types.length, so create(0) sends no
		// codes, which yields the default three.
		AdsHelpers.createAdView(activity, "client", "company", "app", "race,cars", "channel", 1, logic, types.length, types);
		idle();
	}

	/**
	 * A ypos of 0 puts the banner at the top; the tests below see 5 put it at the bottom.
	 */
	private void show(int ypos) {
		AdsHelpers.showAdView(activity, 0, ypos, MyAdView.getWidth(activity), MyAdView.getHeight(activity));
		idle();
	}

	private void hide() {
		AdsHelpers.hideAdView(activity);
		idle();
	}

	@SuppressWarnings("unchecked")
	private Vector<AdViewIface> banners() throws Exception {
		// The field holds the live Vector, so a test that adds to it changes what MyAdView itself
		// iterates.
		Field field = MyAdView.class.getDeclaredField("m_adViews");
		field.setAccessible(true);
		return (Vector<AdViewIface>) field.get(adView);
	}

	/** Fails banner i through its own SDK listener, as the network would. */
	private void fail(int i) throws Exception {
		AdViewIface banner = banners().elementAt(i);
		// Each branch calls the failure callback the wrapper registered with its SDK; any class
		// other than the first four is taken to be MobFox.
		if (banner instanceof AdViewAdMob) ((AdViewAdMob) banner).m_listener.onFailedToReceiveAd(null);
		else if (banner instanceof AdViewAdSense) ((AdViewAdSense) banner).listener.onAdFetchFailure();
		else if (banner instanceof AdViewGreyStripe) ((AdViewGreyStripe) banner).listener.onFailedToReceiveAd(null);
		else if (banner instanceof AdViewMillennial) ((AdViewMillennial) banner).listener.MMAdFailed(null);
		else ((AdViewMobFox) banner).m_listener.noAdFound();
	}

	private boolean ready(int i) throws Exception {
		return banners().elementAt(i).IsReady();
	}

	private View shown() {
		// Asserting a single child also proves a swap or hide left no earlier banner behind.
		assertEquals(1, layout.getChildCount());
		return layout.getChildAt(0);
	}

	private View viewOf(int i) throws Exception {
		return banners().elementAt(i).GetView();
	}

	@Test
	public void createBuildsTheDefaultSetOrOneBannerPerKnownType() throws Exception {
		create(0);
		Vector<AdViewIface> banners = banners();
		assertEquals(3, banners.size());
		assertTrue(banners.get(0) instanceof AdViewMillennial);
		assertTrue(banners.get(1) instanceof AdViewGreyStripe);
		assertTrue(banners.get(2) instanceof AdViewAdMob);
		// Every default banner is ready once the looper idles, each SDK view having answered its
		// forced request with success.
		for (int i = 0; i < 3; i++) assertTrue("force-refreshed " + i, ready(i));

		attach();
		create(2, 7, MOBFOX, ADMOB);
		banners = banners();
		assertEquals(2, banners.size());
		assertTrue(banners.get(0) instanceof AdViewMobFox);
		// Code 7 adds nothing, so MobFox and AdMob remain; AdMob, second in the list, carries
		// external listener ID 1.
		assertEquals(1, ((AdViewAdMob) banners.get(1)).m_extListenerID);
	}

	@Test
	public void showPlacesTheBestReadyBannerCentredAtTheBottomOrTop() throws Exception {
		create(0);
		show(5);
		View banner = shown();
		assertSame(viewOf(0), banner);
		assertTrue(banner.getAnimation() instanceof AlphaAnimation);
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) banner.getLayoutParams();
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		assertEquals((screenWidth - params.width) / 2, params.x);
		// With ypos 5 the banner sits on the bottom edge: a 75-pixel banner on an 800-pixel screen
		// would get y = 725.
		assertEquals(screenHeight - params.height, params.y);

		hide();
		// Nothing is ready: the show refreshes the banners and one that answers is shown.
		for (int i = 0; i < 3; i++) fail(i);
		show(0);
		params = (AbsoluteLayout.LayoutParams) shown().getLayoutParams();
		assertEquals(0, params.y);
		assertEquals((screenWidth - params.width) / 2, params.x);
	}

	@Test
	public void hideFadesOutThenRemovesTheBannerAndAShowDuringTheFadeShowsAgain() throws Exception {
		create(0);
		show(0);
		// Robolectric runs the whole 400 ms fade while it idles.
		hide();
		assertEquals(0, layout.getChildCount());
		assertNull(adView.getAdView());

		show(0);
		// The show arrives while the fade runs, and the banner comes back after it.
		AdsHelpers.hideAdView(activity);
		AdsHelpers.showAdView(activity, 0, 0, 320, 48);
		idle();
		assertSame(viewOf(0), shown());
		assertTrue(adView.m_isVisible);
	}

	@Test
	public void refreshForcesAllWithNoneShownAndUnderLogicZeroTheHigherPriorityOnes() throws Exception {
		create(0);
		for (int i = 0; i < 3; i++) fail(i);
		// With no banner shown, refresh forces every banner, so all three answer though each had
		// failed.
		AdsHelpers.refreshAdView(activity);
		idle();
		for (int i = 0; i < 3; i++) assertTrue("forced " + i, ready(i));

		// Nothing ready at the show: all answer before the swap, so the last, AdMob (2), is shown.
		for (int i = 0; i < 3; i++) fail(i);
		show(0);
		assertSame(viewOf(2), shown());
		fail(0);
		fail(1);
		AdsHelpers.refreshAdView(activity);
		idle();
		assertTrue(ready(0));
		assertTrue(ready(1));
		// The higher-priority answers took the place of AdMob, which is now below the one shown.
		assertSame(viewOf(1), shown());
		fail(2);
		AdsHelpers.refreshAdView(activity);
		idle();
		// AdMob now ranks below the shown GreyStripe, so under logic 0 the refresh does not force
		// it and it stays failed.
		assertFalse(ready(2));
	}

	/** AdMob (0) fails before the show, so MobFox (1) is shown; GreyStripe (2) is ready. */
	private void showMobFoxWithAdMobNotReady(int logic) throws Exception {
		create(logic, ADMOB, MOBFOX, GREYSTRIPE);
		fail(0);
		show(0);
	}

	@Test
	public void anAdReturnedReplacesALowerPriorityBannerOnlyUnderLogicZero() throws Exception {
		showMobFoxWithAdMobNotReady(0);
		// AdMob is ready again by the time the looper idles and, under logic 0, displaces the
		// lower-priority MobFox.
		assertSame(viewOf(0), shown());

		attach();
		showMobFoxWithAdMobNotReady(2);
		assertTrue(ready(0));
		// Under logic 2 AdMob is ready again, yet MobFox stays shown.
		assertSame(viewOf(1), shown());
	}

	@Test
	public void failureOfTheShownBannerPicksTheBestOrUnderLogicTwoTheNextReadyOne() throws Exception {
		showMobFoxWithAdMobNotReady(1);
		fail(2);
		assertSame("a banner not shown fails: ignored", viewOf(1), shown());
		fail(1);
		idle();
		// Under logic 1 the failure of the shown MobFox brings in the best ready banner, AdMob at
		// index 0.
		assertSame(viewOf(0), shown());
		assertTrue("not-ready banners refreshed", ready(2));

		attach();
		showMobFoxWithAdMobNotReady(2);
		fail(1);
		idle();
		// Under logic 2 the next ready banner after MobFox, GreyStripe, takes its place, though
		// AdMob comes first in the list.
		assertSame(viewOf(2), shown());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void wrappersGivePixelSizesAndRequestAnAdOnlyWhenForcedOrActive() throws Exception {
		create(0, ADMOB, ADSENSE, GREYSTRIPE, MILLENNIAL, MOBFOX);
		int[] heights = { 72, 75, 72, 79, 75 };
		for (int i = 0; i < heights.length; i++) {
			AdViewIface banner = banners().elementAt(i);
			// 480 pixels is 320 dp at hdpi's scale of 1.5.
			assertEquals(480, banner.GetWidth());
			assertEquals(heights[i], banner.GetHeight());
			fail(i);
			banner.Refresh(false);
			idle();
			// A non-forced Refresh on an inactive banner requests nothing, so the failed banner
			// stays not ready until it is set active.
			assertFalse(banner.IsReady());
			banner.setActive(true);
			banner.Refresh(false);
			idle();
			// MobFox refreshes on its own, so its Refresh requests nothing.
			assertEquals("ready " + i, i < 4, banner.IsReady());
		}
		// AdSense asks for test ads only when the create call's testflag is set.
		for (int testflag = 0; testflag < 2; testflag++) {
			AdsHelpers.createAdView(activity, "client", "company", "app", "race,cars", "channel", testflag, 0, 1, new int[] { ADSENSE });
			idle();
			GoogleAdView view = (GoogleAdView) viewOf(banners().size() - 1);
			assertEquals(testflag == 1, view.getAdSenseSpec().getAdTestEnabled());
		}
	}

	@Test
	public void pauseAndResumeReachEveryBanner() throws Exception {
		create(0, MOBFOX);
		List<String> calls = new ArrayList<>();
		AdViewIface recorder = (AdViewIface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AdViewIface.class }, (proxy, method, args) -> {
					calls.add(method.getName());
					return null;
				});
		banners().add(recorder);
		banners().add(recorder);
		adView.pause();
		adView.resume();
		// Added twice, the recorder is paused twice, then resumed twice, so each call reaches
		// every list entry in order, duplicates included.
		assertEquals(Arrays.asList("Pause", "Pause", "Resume", "Resume"), calls);
	}

	@Test
	public void anUnknownTypeIsLoggedAndChangesNothing() throws Exception {
		create(0);
		show(0);
		View banner = shown();
		activity.sendBroadcast(new Intent(AdsHelpers.CUSTOM_INTENT).putExtra("type", "resize"));
		idle();
		// The unknown type leaves the shown banner and the wrapper list as they were, and MyAdView
		// logs it under its own tag.
		assertSame(banner, shown());
		assertEquals(3, banners().size());
		assertTrue(ShadowLog.getLogsForTag("MyAdView").stream()
				.anyMatch(log -> log.msg.equals("Invalid Receive Message Type!")));
	}
}
