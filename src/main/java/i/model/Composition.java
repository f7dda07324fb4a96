/*
 * Holds one archived picture as its id, its category and its file; DataService builds it using the
 * file name without .png as the id.
 */
package i.model;

import java.io.File;

/**
 * Category 1 is female, 2 male.
 */
public final class Composition {
	private final String id;
	private final long category;
	private final File file;

	public Composition(String id, long category, File file) {
		this.id = id;
		this.category = category;
		this.file = file;
	}

	public final String getId() {
		return id;
	}

	public final long getCategory() {
		return category;
	}

	public final File getFile() {
		return file;
	}
}
