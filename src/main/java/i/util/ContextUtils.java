/*
 * Small Android helpers for network state, toasts, links, file sharing and popup menus; each takes
 * resource ids where it needs text.
 */
package i.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ContextUtils {
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		// When there is no active network the result is false rather than an exception.
		return network != null && network.isConnected();
	}

	public static void showMessage(Context context, int message, Object... arguments) {
		Toast.makeText(context, context.getString(message, arguments), Toast.LENGTH_LONG).show();
	}

	public static void openLink(Context context, int address) {
		// If no app can handle the link, startActivity throws ActivityNotFoundException to the
		// caller.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(address))));
	}

	public static void shareFile(Context context, File file) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The authority must match a FileProvider declared for the app, and the read grant lets
		// the chosen app open the content URI.
		send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "i.draw.you.files", file));
		context.startActivity(Intent.createChooser(send, null));
	}

	public static void showMenu(View anchor, int menu, PopupMenu.OnMenuItemClickListener listener) {
		PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
		popup.inflate(menu);
		popup.setOnMenuItemClickListener(listener);
		popup.show();
	}
}
