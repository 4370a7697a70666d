package cn.garmetor.CBubble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the host and the native game do around the Java side, for the tests. */
class Game {

	/** Starts the manifest's launcher activity, as the host does. */
	static CBubble start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start and resume, so onCreate's work, such as the login count and
		// the static instance, is done on return.
		return Robolectric.buildActivity(CBubble.class, launch).setup().get();
	}

	/** The pay states the game has received, read from the libgame stand-in's log, once each. */
	static List<Integer> answers() {
		// Answers may be posted to the main looper, so deliver them before reading the log.
		shadowOf(Looper.getMainLooper()).idle();
		List<Integer> answers = new ArrayList<Integer>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos")) {
			if (item.type == Log.DEBUG && item.msg.startsWith("updatePropOrCoinNum ")) {
				// 20 is the length of "updatePropOrCoinNum " with its trailing space.
				answers.add(Integer.valueOf(item.msg.substring(20)));
			}
		}
		// Cleared so each call returns only the answers since the last one.
		ShadowLog.clear();
		return answers;
	}
}
