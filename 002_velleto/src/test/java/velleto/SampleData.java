package velleto;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;

import javax.swing.JDialog;

import stubs.SampleArchive;
import velleto.model.DBFLoaderTask;

/** The sample archive of stubs/, written once and loaded into the memory tables as the program's start does. */
public class SampleData {

	public static final File FOLDER = new File("target/archive");
	private static boolean loaded;

	public static synchronized void load() throws IOException {
		if (!loaded) {
			SampleArchive.write(FOLDER);
			AppHead.DBFFolder = FOLDER.getPath();
			DBFLoaderTask task = new DBFLoaderTask(new JDialog(), true);
			task.execute();
			try {
				task.get();
			} catch (Exception e) {
				throw new IOException(e);
			}
			loaded = true;
		}
	}

	public static int count(String table) throws Exception {
		ResultSet rs = AppHead.getConnection().createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
		rs.next();
		return rs.getInt(1);
	}
}
