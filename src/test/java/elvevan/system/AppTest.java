/*
 * Drives the app end to end under Robolectric against a local item server on port 18090, with a
 * fresh MainActivity for each test. Tests click views and menu items, then idle the main looper or
 * poll until background results are posted. They then check the destination, toasts, started
 * intents and files. The server lives in a static field and is started once for all tests; one
 * test stops it and starts it again.
 */
package elvevan.system;

import static i.draw.you.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.*;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import elvevan.system.view.CustomTextView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import i.draw.you.R;
import i.service.DataService;

import java.io.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import server.ItemServer;

/**
 * Native graphics lets the first test draw the real window into a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
	private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
	private static HttpServer server;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		if (server == null) {
			server = ItemServer.start(18090, new File("stubs/server/items"));
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsHelloNewAppDialogOnlyFirstAndGoesImmersive() throws Exception {
		assertEquals(helloFragment, destination());
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/hello-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(ShadowDialog.getLatestDialog().findViewById(idy_info_dialog_cancel));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		activity.onWindowFocusChanged(true);
		assertEquals(0x1706, activity.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	public void backReturnsToHelloAndUpNavigatesUp() throws Exception {
		click(idy_hello_archive_link);
		assertEquals(archiveFragment, destination());
		back();
		back();
		assertFalse(activity.isFinishing());
		menu(idy_hello_menu, idy_menu_about);
		assertEquals(aboutUsFragment, destination());
		back();
		click(idy_hello_archive_link);
		click(idy_archive_back);
		assertEquals(helloFragment, destination());
		click(idy_hello_archive_link);
		activity.onSupportNavigateUp();
		assertEquals(helloFragment, destination());
	}

	@Test
	public void permissionActionRunsOnlyWhenGranted() {
		int[] runs = {0};
		Function0<Unit> action = () -> {
			runs[0]++;
			return Unit.INSTANCE;
		};
		for (int grant : new int[] {-1, 0, 0}) {
			activity.requestPermission(this, STORAGE, action);
			if (runs[0] == 1) {
				activity.registerHost(this);
			}
			result(grant);
		}
		assertEquals(1, runs[0]);
		shadowOf(activity.getApplication()).grantPermissions(STORAGE);
		activity.requestPermission(this, STORAGE, action);
		assertEquals(2, runs[0]);
	}

	@Test
	public void categoryMakesCompositionOrSaysWhyNot() throws Exception {
		server.stop(0);
		click(idy_hello_female_category);
		waitFor(() -> toast() != null);
		server = ItemServer.start(18090, new File("stubs/server/items"));
		open(idy_hello_female_category);
		back();
		open(idy_hello_male_category);
		assertEquals(1, compositions(1));
		assertEquals(1, compositions(2));
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		back();
		click(idy_hello_female_category);
		assertEquals("A network connection is needed", toast());
		assertEquals(helloFragment, destination());
	}

	@Test
	public void helloMenuRefreshesAndRates() throws Exception {
		menu(idy_hello_menu, idy_menu_refresh);
		waitFor(() -> "New items: 6".equals(toast()));
		menu(idy_hello_menu, idy_menu_refresh);
		waitFor(() -> "New items: 0".equals(toast()));
		menu(idy_hello_menu, idy_menu_rate);
		assertEquals("market://details?id=i.draw.you", started().getDataString());
		shadowOf(activity.getApplication()).checkActivities(true);
		menu(idy_hello_menu, idy_menu_rate);
		assertTrue(toast().startsWith("Failed: "));
	}

	@Test
	public void aboutDialogOpensLinksAndMailAndCloses() {
		menu(idy_hello_menu, idy_menu_about);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		click(dialog.findViewById(idy_info_dialog_about_us_link_vk));
		assertEquals("https://vk.com/", started().getDataString());
		click(dialog.findViewById(idy_info_dialog_about_us_feedback_email));
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		for (int y : new int[] {40, 0}) {
			dialog.findViewById(idy_info_dialog_scroll).scrollTo(0, y);
			assertEquals(y > 0, dialog.findViewById(idy_info_dialog_header_line).isShown());
		}
		click(dialog.findViewById(idy_info_dialog_cancel));
		assertEquals(helloFragment, destination());
	}

	@Test
	public void customTextViewTakesFontHtmlAndHeightRatio() {
		CustomTextView text = new CustomTextView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.idyFont, "fonts/DejaVuSans.ttf").addAttribute(R.attr.idyHeightRatio, "0.5").build());
		assertNotSame(Typeface.DEFAULT, text.getTypeface());
		text.setText("<b>x</b>");
		assertEquals("<b>x</b>", text.getText());
		text.setText(null);
		assertEquals("", text.getText());
		text.measure(0, View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		assertEquals(20f, text.getTextSize(), 0);
		text = (CustomTextView) ((ViewGroup) activity.getLayoutInflater().inflate(R.layout.idy_dialog_info_new_app_layout, null)).getChildAt(0);
		assertTrue(text.getText() instanceof android.text.Spanned);
	}

	@Test
	public void archiveAndCabinetShowSelectAndActOnCompositions() throws Exception {
		for (int i = 0; i < 3; i++) {
			new DataService(activity).loadItem(1);
		}
		click(idy_hello_archive_link);
		ImageView picture = activity.findViewById(idy_archive_view);
		click(idy_archive_male);
		assertTrue(activity.findViewById(idy_archive_male).isActivated());
		assertFalse(activity.findViewById(idy_archive_female).isActivated());
		assertNull(picture.getDrawable());
		menu(idy_archive_more, idy_menu_open);
		assertEquals(archiveFragment, destination());
		click(idy_archive_female);
		Drawable first = picture.getDrawable();
		click(item(idy_archive_content, 1));
		assertTrue(item(idy_archive_content, 1).isActivated());
		assertNotSame(first, picture.getDrawable());
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			menu(idy_archive_more, idy_menu_delete);
			click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
		}
		assertEquals(2, compositions(1));
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		menu(idy_archive_more, idy_menu_export);
		result(0);
		waitFor(() -> pictures.list() != null && pictures.list().length == 1);
		menu(idy_archive_more, idy_menu_share);
		waitFor(() -> shared() != null);
		menu(idy_archive_more, idy_menu_open);
		assertEquals(cabinetFragment, destination());
		assertTrue(item(idy_cabinet_content_container, 0).isActivated());
		picture = (ImageView) ((ViewGroup) activity.findViewById(idy_cabinet_view_container)).getChildAt(0);
		first = picture.getDrawable();
		click(item(idy_cabinet_content_container, 1));
		assertNotSame(first, picture.getDrawable());
		menu(idy_cabinet_more, idy_menu_export);
		waitFor(() -> String.valueOf(toast()).startsWith("Saved to "));
		menu(idy_cabinet_more, idy_menu_share);
		waitFor(() -> shared() != null);
		menu(idy_cabinet_more, idy_menu_statistics);
		waitFor(() -> "Female: 2, male: 0".equals(toast()));
		click(idy_cabinet_back);
		assertEquals(helloFragment, destination());
	}

	/**
	 * Idles first so that any pending navigation has settled.
	 */
	private int destination() {
		idle();
		return activity.getNavController().getCurrentDestination().getId();
	}

	private int compositions(int category) {
		return new File(activity.getFilesDir(), "archive/" + category).list().length;
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Pops the next started intent, so each call consumes one.
	 */
	private Intent started() {
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	private Object shared() {
		Intent chooser = started();
		// A share appears as a chooser whose wrapped intent carries the stream; the result is null
		// while nothing has been started.
		return chooser == null ? null : ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
	}

	private View item(int list, int position) {
		View view = activity.findViewById(list);
		// The id may name the list itself or a container whose first child is the list.
		RecyclerView items = (RecyclerView) (view instanceof RecyclerView ? view : ((ViewGroup) view).getChildAt(0));
		return items.getLayoutManager().findViewByPosition(position);
	}

	private void result(int grant) {
		int code = shadowOf(activity).getLastRequestedPermission().requestCode;
		activity.onRequestPermissionsResult(code, new String[] {STORAGE}, new int[] {grant});
		// Clears the pending-request flag; otherwise the activity would refuse the next permission
		// request as still pending.
		ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
	}

	private void back() {
		activity.onBackPressed();
		// Every back in these tests must end on hello.
		assertEquals(helloFragment, destination());
	}

	private void open(int category) throws Exception {
		click(category);
		waitFor(() -> destination() == cabinetFragment);
	}

	private void click(int id) {
		click(activity.findViewById(id));
	}

	private static void click(View view) {
		view.performClick();
		idle();
	}

	private void menu(int button, int item) {
		click(button);
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
		idle();
	}

	private static void idle() {
		// Runs what is queued on the main looper so that posted results and navigation take
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		// Polls up to 500 times at 10 ms, about five seconds in all, idling the looper each round.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 500);
			Thread.sleep(10);
			idle();
		}
	}
}
