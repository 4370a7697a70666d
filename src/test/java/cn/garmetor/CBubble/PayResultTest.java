package cn.garmetor.CBubble;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

	private static final List<Integer> ALL_ITEMS = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);

	private static String paycode(String prefix, int item) throws Exception {
		// Pay codes are public static fields named prefix plus item, such as LEASE_PAYCODE_DX3.
		return (String) CBubble.class.getField(prefix + item).get(null);
	}

	@Test
	public void telecomPaymentsGiveTheirItemAndFailuresNothing() throws Exception {
		IAPListener listener = Game.start().mListener;
		for (int item : ALL_ITEMS) {
			listener.paySuccess(paycode("LEASE_PAYCODE_DX", item));
		}
		assertEquals(ALL_ITEMS, Game.answers());

		// Empty, null or unicom codes to the telecom success, and every failure or cancel, each
		// answer 0.
		listener.paySuccess("");
		listener.paySuccess(null);
		listener.paySuccess(CBubble.LEASE_PAYCODE_LT1);
		listener.payFailed(CBubble.LEASE_PAYCODE_DX1, 1);
		listener.payCancel(CBubble.LEASE_PAYCODE_DX1);
		assertEquals(Arrays.asList(0, 0, 0, 0, 0), Game.answers());
	}

	@Test
	public void unicomResultsFollowTheirCode() throws Exception {
		IAPListener listener = Game.start().mListener;
		for (int item : ALL_ITEMS) {
			listener.PayResult(paycode("LEASE_PAYCODE_LT", item), 9, "");
		}
		assertEquals(ALL_ITEMS, Game.answers());

		// Result 9 gives the item only for a unicom code. Other codes, or results 2 and 3, give 0,
		// and 15 answers nothing at all.
		listener.PayResult(CBubble.LEASE_PAYCODE_DX1, 9, "");
		listener.PayResult("", 9, "");
		listener.PayResult(CBubble.LEASE_PAYCODE_LT1, 2, "");
		listener.PayResult(CBubble.LEASE_PAYCODE_LT1, 3, "");
		assertEquals(Arrays.asList(0, 0, 0, 0), Game.answers());

		listener.PayResult(CBubble.LEASE_PAYCODE_LT1, 15, "");
		assertEquals(Arrays.asList(), Game.answers());
	}

	@Test
	public void chargeResultGivesTheListenersItemWhenZero() {
		Game.start();
		for (int item : ALL_ITEMS) {
			// Code 0 gives the item the listener was built with. Any other code gives 0.
			new IAPListener(item).onChargeResult(0, "");
		}
		assertEquals(ALL_ITEMS, Game.answers());

		new IAPListener(3).onChargeResult(1, "");
		assertEquals(Arrays.asList(0), Game.answers());
	}
}
