package data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps one text file among the app's private files.
 */
public class DataHolder {

	private Context context;
	private String fileName;

	public DataHolder(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}

	/**
	 * Replaces the whole file with the given content.
	 */
	public void saveDataInFile(String content) {
		try {
			OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The file's content, or null when the file does not exist.
	 */
	public String getDataFromFile() {
		try {
			InputStream in = context.openFileInput(fileName);
			try {
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					content.write(buffer, 0, n);
				}
				return content.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
