/*
 * Starts FuseActivity through its whole lifecycle and checks that its content layout then holds
 * exactly one banner from the default set, flush with the top edge and centred across the screen.
 */
package com.lorvibex.fuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.admob.android.ads.AdView;
import com.greystripe.android.sdk.BannerView;
import com.millennialmedia.android.MMAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuseActivityTest {
	@Test
	public void startShowsOneBannerOfTheDefaultSetAtTheTopCentred() {
		FuseActivity activity = Robolectric.buildActivity(FuseActivity.class).setup().get();
		// Idling the main looper runs the ad answers the SDK views post there, so they have
		// arrived before the layout is read.
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup content = activity.findViewById(android.R.id.content);
		AbsoluteLayout layout = (AbsoluteLayout) content.getChildAt(0);
		assertEquals(1, layout.getChildCount());
		View banner = layout.getChildAt(0);
		assertTrue(banner instanceof MMAdView || banner instanceof BannerView || banner instanceof AdView);
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) banner.getLayoutParams();
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(0, params.y);
		// Centring uses integer division: a 480-pixel screen and a 320-pixel banner give x = 80.
		assertEquals((screenWidth - params.width) / 2, params.x);
	}
}
