package cn.garmetor.CBubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	@Test
	public void exitAsksToConfirmAndCancelGoesOn() {
		CBubble activity = Game.start();
		activity.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click's dismissal is processed on the main looper, so idle it before checking
		// isShowing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void openURLStartsAViewIntent() {
		CBubble activity = Game.start();
		CBubble.openURL("https://example.org/bubble");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.org/bubble"), started.getData());
	}

	@Test
	public void vibratorVibratesForTheGivenTime() {
		CBubble activity = Game.start();
		CBubble.vibrator(300);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void simTypeFollowsTheImsiPrefix() {
		CBubble activity = Game.start();
		ShadowTelephonyManager telephony = shadowOf(
				(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		// Only the first five digits matter: 46000 and 46002 give 1, 46003 gives 2, 46001 gives 3,
		// and any other prefix or null gives 0.
		String[] imsi = { "460001234567890", "460021234567890", "460011234567890", "460031234567890",
				"310260000000000", null };
		int[] type = { 1, 1, 3, 2, 0, 0 };
		for (int i = 0; i < imsi.length; i++) {
			telephony.setSubscriberId(imsi[i]);
			// The IMSI is the failure message, so a wrong case names itself.
			assertEquals(imsi[i], type[i], activity.checkWhatsTheSIMType());
		}
	}

	@Test
	public void networkIsOpenOnlyWhenAvailableAndConnected() throws Exception {
		CBubble activity = Game.start();
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// isOpenNetwork is private and static, so it is reached by reflection and invoked with a
		// null target.
		Method isOpenNetwork = CBubble.class.getDeclaredMethod("isOpenNetwork");
		isOpenNetwork.setAccessible(true);

		// True only when the active network is both available, the fourth argument, and connected.
		// No active network at all also gives false.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue((Boolean) isOpenNetwork.invoke(null));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.CONNECTED));
		assertFalse((Boolean) isOpenNetwork.invoke(null));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertFalse((Boolean) isOpenNetwork.invoke(null));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse((Boolean) isOpenNetwork.invoke(null));
	}
}
