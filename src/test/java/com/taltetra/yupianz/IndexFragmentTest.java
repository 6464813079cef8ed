/*
 * Robolectric tests of IndexFragment, driven through MainActivity. They cover login state read
 * from preferences, logout, account deletion against a local HTTP server, the permission notice
 * dialog, which taps open the picker or other screens, the bill fragment switch, and resolving
 * picked URIs to file paths. The server is started once for the class. Tests log in by writing
 * preferences, and they poll with await for work that finishes on other threads.
 */
package com.taltetra.yupianz;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.common.util.SPUtils;
import com.sun.net.httpserver.HttpServer;
import com.taltetra.yupianz.fragment.ui.BillFragment;
import com.taltetra.yupianz.fragment.ui.IndexFragment;
import com.taltetra.yupianz.view.ui.BanShenDemoActivity;
import com.taltetra.yupianz.view.ui.KeyActivity;
import com.taltetra.yupianz.view.ui.LoginNewActivity;
import com.taltetra.yupianz.view.ui.PhotoRepairActivity;
import com.taltetra.yupianz.view.ui.WorkDemoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
	/**
	 * Grants of these three permissions let tests skip the runtime request.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
	/**
	 * Activity.requestPermissions starts an activity with this action, so Robolectric records
	 * permission requests as started intents.
	 */
	private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
	/**
	 * login writes each of these keys as key-1 (for example, nickname becomes nickname-1), and a
	 * deletion must empty all of them.
	 */
	private static final String[] ACCOUNT_KEYS = {"openId", "nickname", "av", "login_type", "user_id"};
	/**
	 * Shared by every test. The server removes a deleted token for good, and token-2 is used only
	 * by deletesAccount.
	 */
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Robolectric gives each test a fresh application, so the preferences start empty until this
	 * runs.
	 */
	private static void login(String token) {
		for (String key : ACCOUNT_KEYS) {
			SPUtils.put(RuntimeEnvironment.getApplication(), key, key + "-1");
		}
		SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
	}

	/**
	 * The "" default makes a missing key and a cleared key read the same.
	 */
	private static String stored(String key) {
		return SPUtils.get(RuntimeEnvironment.getApplication(), key, "").toString();
	}

	/**
	 * Polls up to 200 times at 25 ms each, about 5 seconds. Each pass runs queued main-looper
	 * tasks so that replies posted to the main thread get delivered. It fails if done is still
	 * false afterwards.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Creates, starts and resumes MainActivity, then waits for the dialog that appears on launch,
	 * which is the notice whose text noticeAsksForMissingPermissions checks.
	 */
	private static MainActivity start() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return activity;
	}

	private static void click(Activity activity, int id) {
		// Clears earlier intents so that assertStarted sees only what this click launched.
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Returns the dialog so the caller can check whether the click dismissed it.
	 */
	private static AlertDialog press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Taps delete and confirms, which makes the app send delAccount with the stored token.
	 */
	private static void confirmDeletion(Activity activity) {
		click(activity, R.id.btn_del);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Exit and delete share the same visibility: VISIBLE when logged in, GONE otherwise.
	 */
	private static void assertButtons(Activity activity, int visibility) {
		assertEquals(visibility, activity.findViewById(R.id.btn_exit).getVisibility());
		assertEquals(visibility, activity.findViewById(R.id.btn_del).getVisibility());
	}

	private static void assertStarted(Activity activity, Class<?> cls) {
		// getNextStartedActivity takes the oldest intent not yet read.
		assertEquals(cls.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startsLoggedOut() throws Exception {
		MainActivity activity = start();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof IndexFragment);
		// A launch with empty preferences shows the login prompt toast.
		assertTrue(ShadowToast.showedToast("请先登录"));
		assertButtons(activity, View.GONE);
	}

	@Test
	public void showsAccountWhenLoggedIn() throws Exception {
		login("token-1");
		MainActivity activity = start();
		assertEquals("nickname-1", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
		assertButtons(activity, View.VISIBLE);
	}

	@Test
	public void logsOut() throws Exception {
		login("token-1");
		MainActivity activity = start();
		// No await is needed: the token is already "" once the looper has idled.
		click(activity, R.id.btn_exit);
		assertEquals("", stored("token"));
		assertStarted(activity, LoginNewActivity.class);
		assertButtons(activity, View.GONE);
	}

	@Test
	public void deletesAccount() throws Exception {
		login("token-2");
		MainActivity activity = start();
		click(activity, R.id.btn_del);
		assertEquals("确定要注销该账户?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Cancelling closes the dialog and leaves token-2 stored.
		assertFalse(press(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertEquals("token-2", stored("token"));
		confirmDeletion(activity);
		// The reply comes from an IO thread, so the test waits for the token to clear.
		await(() -> stored("token").isEmpty());
		for (String key : ACCOUNT_KEYS) {
			assertEquals("", stored(key));
		}
		assertEquals("", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
		assertButtons(activity, View.GONE);
		assertStarted(activity, LoginNewActivity.class);
	}

	@Test
	public void showsRefusalForUnknownToken() throws Exception {
		// The server has no entry for token-unknown and answers with code 0 and msg 账号不存在.
		// ProgressSubscriber passes that to onFail, which shows it as a toast, and the stored
		// values stay.
		login("token-unknown");
		confirmDeletion(start());
		await(() -> ShadowToast.showedToast("账号不存在"));
		assertEquals("token-unknown", stored("token"));
		assertEquals("nickname-1", stored("nickname"));
	}

	@Test
	public void noticeAsksForMissingPermissions() throws Exception {
		MainActivity activity = start();
		assertEquals("为保证证件照制作、抠图等功能正常使用，需要获取存储和相机权限。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// CAMERA is granted before the tap, so the recorded request shows which permission is
		// still asked for.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertFalse(press(AlertDialog.BUTTON_POSITIVE).isShowing());
		assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// On a second launch with everything granted, the notice still shows, and closing it
		// requests nothing.
		activity = start();
		assertFalse(press(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void photoFeaturesOpenThePicker() throws Exception {
		MainActivity activity = start();
		ShadowActivity shadow = shadowOf(activity);
		// When logged out, a photo feature opens the login screen and requests no permission.
		click(activity, R.id.koutu);
		assertStarted(activity, LoginNewActivity.class);
		assertNull(shadow.getLastRequestedPermission());
		login("token-1");
		// current is a static field of IndexFragment that a feature tap sets. Resetting it to 0
		// lets each check see only its own tap.
		IndexFragment.current = 0;
		click(activity, R.id.koutu);
		assertArrayEquals(PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
		assertEquals(REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
		// Without permissions, the tap only requests them and no feature is chosen.
		assertEquals(0, IndexFragment.current);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// Each entry pairs a view id with the value current must take. Every tap must start the
		// picker for result with request code 1 and ACTION_GET_CONTENT, which is the action the
		// Matisse stub sends.
		int[][] cases = {{R.id.koutu, 7}, {R.id.txt_color, 6}, {R.id.txt_cut, 1}, {R.id.txt_ghbj, 8}, {R.id.txt_tpys, 12},
				{R.id.txt_zdys, 11}, {R.id.txt_upcc, 10}, {R.id.txt_gszh, 2}, {R.id.txt_dbsf, 4}};
		for (int[] feature : cases) {
			IndexFragment.current = 0;
			click(activity, feature[0]);
			assertEquals(feature[1], IndexFragment.current);
			ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
			assertEquals(1, picker.requestCode);
			assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		}
	}

	@Test
	public void featureScreensOpen() throws Exception {
		login("token-1");
		MainActivity activity = start();
		// Without permissions, zjz only requests them. After they are granted, it opens
		// KeyActivity.
		click(activity, R.id.zjz);
		assertEquals(REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		Object[][] cases = {{R.id.txt_work, WorkDemoActivity.class}, {R.id.txt_banshen, BanShenDemoActivity.class},
				{R.id.xiufu, PhotoRepairActivity.class}, {R.id.zjz, KeyActivity.class}};
		for (Object[] feature : cases) {
			click(activity, (Integer) feature[0]);
			assertStarted(activity, (Class<?>) feature[1]);
		}
	}

	@Test
	public void showsBills() throws Exception {
		login("token-1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		MainActivity activity = start();
		click(activity, R.id.hb);
		// findFragmentById returns the last fragment added to the container. The first fragment,
		// IndexFragment, stays added but hidden.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BillFragment);
		assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
	}

	@Test
	public void showsPickedPhotoPath() throws Exception {
		login("token-1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		MainActivity activity = start();
		click(activity, R.id.koutu);
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The result goes through MainActivity.onActivityResult to every fragment. The picked
		// file's path is toasted, and a content URI the resolver has no cursor for yields a null
		// path, toasted as "null".
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/a.jpg"))));
		assertEquals("/sdcard/a.jpg", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://unknown/2")));
		assertEquals("null", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resolvesFilePaths() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getContentResolver()).setCursor(Uri.parse("content://pictures/1"), new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				return MediaStore.Images.ImageColumns.DATA.equals(column) ? 0 : -1;
			}

			@Override
			public String getString(int index) {
				return "/sdcard/b.jpg";
			}

			@Override
			public void close() {
			}
		});
		// A scheme-less URI and a file URI both give their path, and a content URI is looked up in
		// DATA.
		assertEquals("/sdcard/a.jpg", IndexFragment.getRealFilePath(context, Uri.parse("/sdcard/a.jpg")));
		assertEquals("/sdcard/a.jpg", IndexFragment.getRealFilePath(context, Uri.parse("file:///sdcard/a.jpg")));
		assertEquals("/sdcard/b.jpg", IndexFragment.getRealFilePath(context, Uri.parse("content://pictures/1")));
		assertNull(IndexFragment.getRealFilePath(context, Uri.parse("content://unknown/1")));
	}
}
