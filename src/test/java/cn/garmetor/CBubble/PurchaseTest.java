package cn.garmetor.CBubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@After
	public void unpaid() {
		GameInterface.setPayResult(2);
	}

	@Test
	public void launchStartsTheGameThroughTheManifest() {
		Context app = RuntimeEnvironment.getApplication();
		// The manifest's application class must be CmgameApplication.
		assertTrue(app instanceof CmgameApplication);
		assertEquals(CBubble.class.getName(), app.getPackageManager()
				.getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());

		CBubble activity = Game.start();
		assertSame(activity, CBubble.getCBubbleInstance());
		assertSame(activity, CBubble.sActivity);
		assertSame(activity, CBubble.getContext());
		assertNotNull(CBubble.payCallback);
	}

	@Test
	public void buyingAnItemGivesItsStateWhenPaidAndFailureOtherwise() throws Exception {
		CBubble activity = Game.start();
		ProgressDialog dialog = showProgress(activity);
		GameInterface.setPayResult(1);
		for (int item = 1; item <= 11; item++) {
			activity.payForMyGame(item);
		}
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), Game.answers());
		// A paid purchase also dismisses the progress dialog.
		assertFalse(dialog.isShowing());

		GameInterface.setPayResult(2);
		activity.payForMyGame(5);
		GameInterface.setPayResult(3);
		activity.payForMyGame(5);
		// Failed (2) and cancelled (3) each answer 0 once.
		assertEquals(Arrays.asList(0, 0), Game.answers());
	}

	@Test
	public void buyingBeforeBillingIsReadyTellsThePlayer() throws Exception {
		CBubble activity = Game.start();
		ProgressDialog dialog = showProgress(activity);
		// With billing not initialised, payForMyGame answers 0 and shows a toast even though the
		// stub would pay.
		activity.INIT_FINISHED_YD = false;
		GameInterface.setPayResult(1);
		activity.payForMyGame(5);
		assertEquals(Arrays.asList(0), Game.answers());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void billingInitialisedDismissesTheProgressDialog() throws Exception {
		CBubble activity = Game.start();
		ProgressDialog dialog = showProgress(activity);
		activity.INIT_FINISHED_YD = false;
		// Init finish reaches the dialog through the main looper, so idle before checking that it
		// is dismissed.
		activity.mListener.onInitFinish(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(activity.INIT_FINISHED_YD);
	}

	@Test
	public void billIndexFollowsTheItem() {
		CBubble activity = Game.start();
		// The mapping is not in item order: 1 to 4 give 002 to 005, and 5 gives 001, 6 gives 011,
		// 10 gives 006, 11 gives 007. Items 0 and 12 give "".
		String[] expected = { "", "002", "003", "004", "005", "001", "011", "008", "009", "010", "006", "007", "" };
		for (int item = 0; item <= 12; item++) {
			assertEquals("item " + item, expected[item], activity.getBillIndex(item));
		}
	}

	private static ProgressDialog showProgress(CBubble activity) throws Exception {
		// The activity owns its dialog in a private field. Showing it here lets the tests see the
		// purchase code dismiss it.
		Field field = CBubble.class.getDeclaredField("mProgressDialog");
		field.setAccessible(true);
		ProgressDialog dialog = (ProgressDialog) field.get(activity);
		dialog.show();
		return dialog;
	}
}
