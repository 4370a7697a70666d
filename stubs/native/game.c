/*
 * Stand-in for libgame.so, the native cocos2d-x game. The game is not rebuilt: it only
 * reports what it received from Java, as the log line
 * android.util.Log.d("cocos", "updatePropOrCoinNum " + payCodeId).
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_cn_garmetor_CBubble_IAPListener_updatePropOrCoinNum(JNIEnv *env, jobject listener, jint payCodeId)
{
	char text[48];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");

	snprintf(text, sizeof text, "updatePropOrCoinNum %d", (int) payCodeId);
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos"),
			(*env)->NewStringUTF(env, text));
}
