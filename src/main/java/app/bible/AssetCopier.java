/*
 * Copies the app's bundled assets out to files on storage: copyAssets lists the asset root, opens
 * each entry, picks its destination directory and hands both streams to copyStream, which moves
 * the bytes.
 */
package app.bible;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCopier
{
	/**
	 * Copies every top-level asset into BibleConfig.basePath, except two text files that go to
	 * BibleConfig.dataDirectory. Existing files are overwritten. A file that fails is skipped and
	 * the loop continues.
	 */
	public static void copyAssets(Context context) {
	    AssetManager assetManager = context.getAssets();

	    String[] filesNames = null;
	    try {
	      // list("") gives the names at the asset root; if it throws, filesNames stays null and
	      // the loop below is skipped, so nothing is copied.
	      filesNames = assetManager.list("");
	    } catch (IOException e) {
	      Log.e("tag", "Failed to get asset file list.", e);
	    }

	    if (filesNames != null) for (String filename : filesNames) {
	      InputStream inputStream = null;
	      OutputStream outputStream = null;

	      try {
	        inputStream = assetManager.open(filename);
	        String path = "";

	        // cria pasta se ela não existe no sdcard
			File directory = new File(BibleConfig.basePath);
	        directory.mkdir();
			// The output path is the directory string plus the file name with no separator added,
			// so dataDirectory and basePath must end with a path separator for the files to land
			// inside them.
			if (filename.equals("dadosajudae1.txt") || filename.equals("estudobiblicoe.txt")) {

				path = BibleConfig.dataDirectory;
				outputStream = new FileOutputStream(path + filename);
			}else {

				path =BibleConfig.basePath;
				outputStream = new FileOutputStream(path + filename);
			}
	          copyStream(inputStream,(FileOutputStream) outputStream);

	      } catch (IOException e) {
	      }
	      finally {
	        if (inputStream != null) {
	          try {
	            inputStream.close();
	          } catch (IOException e) {}
	        }

	        // Flush and close run in finally, so the output is closed whether copyStream finished
	        // or threw partway.
	        if (outputStream != null) {
	          try {
	            outputStream.flush();
	            outputStream.close();
	          } catch (IOException e) {}
	        }
	      }
	    }
	  }

  public static void copyStream(InputStream source, FileOutputStream target) throws IOException {
    int read = 0;
    byte[] data = new byte[1024];
    // Only the count returned by read is written, so a partial last chunk is copied exactly: 2500
    // bytes go out as 1024, 1024 and 452.
    while ((read = source.read(data)) != -1)
      target.write(data, 0, read);
  }
}
