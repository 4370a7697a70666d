package cn.garmetor.CBubble;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static void lastLogin(int daysAgo, int count) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -daysAgo);
		// The day is stored as yyyyMMdd. Locale.US keeps the digits ASCII whatever the test
		// machine's locale.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("lastLoginDay", new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime()))
				.putInt("loginDayCount", count).commit();
	}

	@Test
	public void loginDaysCountOnConsecutiveDaysOnly() {
		// Yesterday with count 3 gives 4 and a first login today. A second start the same day
		// keeps 4 and is not first. A two-day gap resets the count to 1.
		lastLogin(1, 3);
		Game.start();
		assertEquals("4", CBubble.getContinueLoginCount());
		assertEquals("1", CBubble.isFirstLoginInDay());
		Game.start();
		assertEquals("4", CBubble.getContinueLoginCount());
		assertEquals("0", CBubble.isFirstLoginInDay());

		lastLogin(2, 3);
		Game.start();
		assertEquals("1", CBubble.getContinueLoginCount());
		assertEquals("1", CBubble.isFirstLoginInDay());
	}
}
