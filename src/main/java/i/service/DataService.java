/*
 * Keeps pictures on local storage and fetches new ones from the item server. refresh downloads
 * every item name the server lists for categories 1 and 2 that content lacks. loadItem copies a
 * random content item into the archive under a fresh UUID, refreshing first if the category is
 * empty. Archive entries are found by id alone, by probing both category folders, and can be
 * deleted or copied to the public Pictures folder. Network errors propagate as IOException.
 */
package i.service;

import android.content.Context;
import android.os.Environment;

import i.draw.you.R;
import i.model.Composition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Files: content/{category}/{item}, archive/{category}/{id}.png.
 */
public final class DataService {
	private final File content;
	private final File archive;
	private final String serverUrl;

	public DataService(Context context) {
		content = new File(context.getFilesDir(), "content");
		archive = new File(context.getFilesDir(), "archive");
		// serverUrl ends in items/, so open("1") fetches items/1 and open("1/a") fetches
		// items/1/a.
		serverUrl = context.getString(R.string.idy_server_url) + "items/";
	}

	public int refresh() throws IOException {
		int count = 0;
		for (long category = 1; category <= 2; category++) {
			try (BufferedReader names = new BufferedReader(new InputStreamReader(open(category + "")))) {
				for (String name; (name = names.readLine()) != null; ) {
					File file = new File(folder(content, category), name);
					// Only missing names are fetched and counted, so a second run with no change
					// on the server returns 0.
					if (!file.exists()) {
						try (InputStream item = open(category + "/" + name)) {
							Files.copy(item, file.toPath());
						}
						count++;
					}
				}
			}
		}
		return count;
	}

	public Composition loadItem(long category) throws IOException {
		if (folder(content, category).list().length == 0) {
			refresh();
		}
		File[] items = folder(content, category).listFiles();
		if (items.length == 0) {
			throw new FileNotFoundException(serverUrl + category);
		}
		String id = UUID.randomUUID().toString();
		// The index is the whole part of random times count: with 3 items, 0.7 gives 2.1 and so
		// index 2. The copy always gets a .png name, whatever the source file is called.
		Files.copy(items[(int) (Math.random() * items.length)].toPath(), new File(folder(archive, category), id + ".png").toPath());
		return getComposition(id);
	}

	public List<Composition> getCompositions(long category) {
		String[] names = folder(archive, category).list();
		// The names are random UUIDs, so this order is stable but unrelated to when the items were
		// made.
		Arrays.sort(names);
		List<Composition> compositions = new ArrayList<>();
		for (String name : names) {
			compositions.add(getComposition(name.replace(".png", "")));
		}
		return compositions;
	}

	public Composition getComposition(String id) {
		for (long category = 1; category <= 2; category++) {
			File file = new File(folder(archive, category), id + ".png");
			if (file.exists()) {
				return new Composition(id, category, file);
			}
		}
		return null;
	}

	public void delete(String id) {
		// The id must exist, because getComposition gives null otherwise.
		getComposition(id).getFile().delete();
	}

	public File export(Composition composition) throws IOException {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		folder.mkdirs();
		File file = new File(folder, composition.getFile().getName());
		Files.copy(composition.getFile().toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	private static File folder(File root, long category) {
		File folder = new File(root, category + "");
		folder.mkdirs();
		return folder;
	}

	private InputStream open(String path) throws IOException {
		return new URL(serverUrl + path).openStream();
	}
}
