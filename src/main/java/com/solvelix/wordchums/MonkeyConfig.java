/*
 * Holds the build settings as string constants: language, target, host, build configuration,
 * feature switches, Android manifest fragments, asset file patterns, signing settings and ad
 * settings. Most switches are stored as the text "1" or "0" rather than as booleans, so any code
 * that reads them must compare strings. A few entries hold free text instead, such as the
 * orientation, version name, package name, file pattern lists and a source path.
 */
package com.solvelix.wordchums;

class MonkeyConfig{
	static final String LANG="java";
	static final String TARGET="android";
	static final String HOST="macos";
	static final String CONFIG="release";
	static final String MOJO_IMAGE_FILTERING_ENABLED="1";
	static final String MOJO_DRIVER_IMPLEMENTED="1";
	static final String MOJO_HICOLOR_TEXTURES="1";
	static final String DATAREQUEST_IMPLEMENTED="1";
	static final String BRL_GAMETARGET_IMPLEMENTED="1";
	static final String BRL_THREAD_IMPLEMENTED="1";
	static final String BRL_FILESTREAM_IMPLEMENTED="1";
	static final String BRL_STREAM_IMPLEMENTED="1";
	static final String BRL_DATABUFFER_IMPLEMENTED="1";
	static final String BRL_SOCKET_IMPLEMENTED="1";
	static final String BRL_HTTPREQUEST_IMPLEMENTED="1";
	static final String ANDROID_GAMEPAD_ENABLED="0";
	/**
	 * Screen orientation is kept as the word "portrait", not as a numeric Android constant.
	 */
	static final String ANDROID_SCREEN_ORIENTATION="portrait";
	static final String ANDROID_APP_PACKAGE="com.solvelix.wordchums";
	/**
	 * Manifest XML is held as Java string literals, with inner quotes escaped and newlines and
	 * tabs embedded so the text keeps its layout when it is written out.
	 */
	static final String ANDROID_MANIFEST_MAIN="<uses-permission android:name=\"com.android.vending.BILLING\" />\n";
	/**
	 * Declares three activities that handle orientation and screen-size changes themselves, two of
	 * them with a translucent theme. It also declares one exported service with a single
	 * intent-filter action.
	 */
	static final String ANDROID_MANIFEST_APPLICATION="\t\t<activity android:name=\"com.ironsource.sdk.controller.ControllerActivity\" android:configChanges=\"orientation|screenSize\" android:hardwareAccelerated=\"true\" />\n\t\t<activity android:name=\"com.ironsource.sdk.controller.InterstitialActivity\" android:configChanges=\"orientation|screenSize\" android:hardwareAccelerated=\"true\" android:theme=\"@android:style/Theme.Translucent\" />\n\t\t<activity android:name=\"com.ironsource.sdk.controller.OpenUrlActivity\" android:configChanges=\"orientation|screenSize\" android:hardwareAccelerated=\"true\" android:theme=\"@android:style/Theme.Translucent\" />\n\n\t\t<service android:name=\"com.solvelix.engine.OpenUDID.OpenUDID_service\"  android:exported=\"true\">\n\t\t\t<intent-filter>\n\t\t\t\t<action android:name=\"com.solvelix.engine.OpenUDID.GETUDID\"/>\n\t\t\t</intent-filter>\n\t\t</service>\n\n";
	/**
	 * Holds only a newline.
	 */
	static final String ANDROID_MANIFEST_ACTIVITY="\n";
	static final String ANDROID_NATIVE_GL_ENABLED="0";
	/**
	 * The version code is an integer stored as text, while the version name below is a dotted
	 * string.
	 */
	static final String ANDROID_VERSION_CODE="1";
	static final String ANDROID_VERSION_NAME="1.0.0";
	/**
	 * The signing switch is "0". The key store, alias and password settings are kept next to it.
	 */
	static final String ANDROID_SIGN_APP="0";
	static final String ANDROID_KEY_STORE="GooglePlay-ExampleCo.keystore";
	static final String ANDROID_KEY_STORE_PASSWORD="<KEY_STORE_PASSWORD>";
	static final String ANDROID_KEY_ALIAS="exampleco_android_app";
	static final String ANDROID_KEY_ALIAS_PASSWORD="<KEY_ALIAS_PASSWORD>";
	static final String ANDROID_LIBGOOGLEPLAY_AVAILABLE="1";
	static final String OPENGL_GLES20_ENABLED="0";
	/**
	 * Each pattern list is separated by "|". Music and sound use the same three patterns.
	 */
	static final String MUSIC_FILES="*.wav|*.ogg|*.mp3";
	static final String SOUND_FILES="*.wav|*.ogg|*.mp3";
	static final String IMAGE_FILES="*.png|*.jpg|*.gif|*.bmp";
	static final String TEXT_FILES="*.txt|*.xml|*.json|*.anim|*.movie|*.html|*.sprite|*.js|*.atlas";
	static final String BINARY_FILES="*.bin|*.dat|*.skel|*.ttf|*.otf";
	static final String NATIVE_TWITTER_KIT="1";
	static final String NATIVEGAMEAPP="1";
	static final String NATIVEENGINEAPP="1";
	static final String NATIVEGAME="1";
	static final String NATIVEDEVICEID="1";
	static final String NATIVETAPJOY="1";
	static final String NATIVECRASHLYTICS="1";
	static final String WAIT_ON_SOUNDS="1";
	static final String SAFEMODE="0";
	static final String DDNA_LOGS="0";
	static final String DEBUG_ANALYTICS="1";
	static final String USE_FIREBASE_ANALYTICS="1";
	static final String USE_APPLOVIN_ANALYTICS="1";
	static final String ADMOB_PUBLISHER_ID="abcdabcdabcdabc";
	/**
	 * There are four test-device slots, and the last two are empty strings.
	 */
	static final String ADMOB_ANDROID_TEST_DEVICE1="TEST_EMULATOR";
	static final String ADMOB_ANDROID_TEST_DEVICE2="ABCDABCDABCDABCDABCDABCDABCDABCD";
	static final String ADMOB_ANDROID_TEST_DEVICE3="";
	static final String ADMOB_ANDROID_TEST_DEVICE4="";
	static final String USE_MAX_ADS="1";
	static final String USE_MOPUB="0";
	static final String USE_CLEAN_SPEAK="1";
	static final String STANDALONE_OPENUDID_CPP="0";
	static final String FINAL_RELEASE="1";
	static final String CODE_TRACE="1";
	static final String FREE_APP="1";
	static final String DEBUG_BOARDNODE="1";
	static final String DEBUG_CONTACTSCENE="1";
	static final String USE_RIGHT_MOUSE="1";
	static final String REMOTE_ASSETS="1";
	static final String MAX_LOGS="0";
	static final String APPSFLYER_LOGS="0";
	static final String APPSFLYER_AMAZON="0";
	static final String NATIVEVIEW="1";
	static final String NATIVECONTACTS="1";
	static final String THREADED_BESTWORD="1";
	static final String NATIVEPUBNUB="1";
	static final String FACEBOOK_LOGIN="1";
	static final String NATIVEFACEBOOK="1";
	static final String USE_FACEBOOK29="1";
	static final String NATIVETWITTER="1";
	static final String NATIVEHELPSHIFT="1";
	static final String NATIVEDDNA="1";
	static final String USE_DDNA_SDK="1";
	static final String NATIVENODEMANAGER="1";
	static final String NATIVELONG="1";
	static final String NATIVETAPRESEARCH="1";
	static final String NATIVEREACHABILITY="1";
	static final String NATIVEUTIL="1";
	static final String NATIVESTORE="1";
	static final String NATIVEADVERTISINGID="1";
	static final String USE_TAPJOY="1";
	static final String SOUND_FAKE_ASYNC="1";
	static final String NATIVEMAX="1";
	static final String NATIVELOGGER="1";
	static final String USE_ADS="1";
	/**
	 * Points at a single .aidl interface file by an absolute path.
	 */
	static final String SRCS="/Users/ci/buildAgent-3/work/cf35f5fcd1d89d4e/monkey/modules_ext/engine/native/libs/android/iab/src/com/android/vending/billing/IInAppBillingService.aidl";
}
