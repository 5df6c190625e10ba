/*
 * Gives the app a local copy of the bundled birds.db. createDataBase copies it from assets once,
 * and openDataBase then opens that copy read-only, so createDataBase has to run first.
 */
package com.hs.birds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the SQLite database bundled in assets into the app's database path and opens it there
 */
public class DataBaseHelper {

	private static final String DB_NAME = "birds.db";
	private Context context;

	public DataBaseHelper(Context context) {
		this.context = context;
	}

	/**
	 * Copies the bundled database on first use; later calls find the copy and do nothing
	 */
	public void createDataBase() throws IOException {
		// The copy's existence is the only marker, so a file already there is never replaced.
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// On a fresh install the databases folder may not exist yet, and FileOutputStream cannot
		// create missing folders.
		dbFile.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[4096];
			int length;
			// Copies in 4096-byte chunks until read returns no more bytes.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	public SQLiteDatabase openDataBase() {
		// Read-only, so the app can query the copy but cannot change it.
		return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}
}
