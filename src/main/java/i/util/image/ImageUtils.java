/*
 * Sets an ImageView from a file decoded on the calling thread, or clears it; a file that cannot be
 * decoded leaves no image.
 */
package i.util.image;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public final class ImageUtils {
	public static void load(ImageView view, File file) {
		view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
	}

	public static void clear(ImageView view) {
		view.setImageDrawable(null);
	}
}
