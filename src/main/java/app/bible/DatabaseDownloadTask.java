/*
 * Downloads one file into BibleConfig.basePath on a background thread while a horizontal progress
 * dialog is shown. onPreExecute builds the dialog. doInBackground streams the file and returns its
 * local path or "ERRO". onPostExecute reports "baixou" or "Nao baixou" to MainActivity.instance2
 * through handleDownloadStatus. The progressDialog field is shared by all three steps, so
 * onPreExecute must run before the others touch it.
 */
package app.bible;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.solsadex.bibliasagrada2.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DatabaseDownloadTask extends AsyncTask {
	public final Context context;
	public ProgressDialog progressDialog;
	public static MainActivity mainActivity;
	
	public DatabaseDownloadTask(Context context) {
		this.context = context;
	}

	@Override
	public final void onPreExecute() {
	   progressDialog = new ProgressDialog(context);
	   progressDialog.setTitle("Aguarde");
	   progressDialog.setMessage("Baixando arquivo");
	   progressDialog.setCancelable(false);
	   progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	   progressDialog.setMax(100);
	   progressDialog.show();
	}

	@Override
	public final Object doInBackground(Object... params) {
		// Each argument is cast on its own, so execute works with two Strings or a String array.
		String responseString = "ERRO";
		String PATH = context.getExternalFilesDir(null).toString();

		// The destination directory that is used is BibleConfig.basePath.
		PATH = BibleConfig.basePath;

		// params[0] is the file name and params[1] the base address; they are joined with "/", so
		// base "b" and name "x.db" request "b/x.db".
		String fileName = (String) params[0];
		String fileUrl = (String) params[1];

		try {
			URL url = new URL(fileUrl +"/"+ fileName);

		    URLConnection urlConnection = url.openConnection();

		    urlConnection.connect();

		    int lengthOfFile = urlConnection.getContentLength();

		    InputStream inputStream = new BufferedInputStream(url.openStream());

		    String outPutFilePath = PATH +"/"+fileName;
		    
		    File dirPath = new File(PATH);
		    dirPath.mkdirs();
		    
		    OutputStream outputStream = new FileOutputStream(outPutFilePath);

		    byte buffer[] = new byte[1024];
		    long total = 0;
		    int count;
		    while ((count = inputStream.read(buffer)) != -1) {
		        total = total + count;
		        // Percentage received so far: 512 of 2048 bytes gives 25. total is a long, so
		        // total * 100 does not overflow on large files.
		        int progress = (int) (total * 100 / lengthOfFile);
		        progressDialog.setProgress(progress);
		        outputStream.write(buffer, 0, count);
		    }
		    outputStream.flush();
		    outputStream.close();
		    inputStream.close();
		    responseString = outPutFilePath;
		    
		} catch (Exception e) {
		    // Any failure in URL parsing, connection, reading or writing makes the result "ERRO",
		    // which onPostExecute treats as a failed download.
		    responseString = "ERRO";
		}
		return responseString;
	}
	
	@Override
	public final void onPostExecute(Object result) {
		String resultado = (String) result;
		super.onPostExecute(result);
	   	mainActivity = MainActivity.instance2;			
		if (!resultado.equals("ERRO")){
	   	    progressDialog.setMessage("Banco de dados baixado");
	   	    progressDialog.setTitle("Finalizado.");
	   	    progressDialog.dismiss();
	   	    mainActivity.handleDownloadStatus("baixou");
		} else {
			mainActivity.handleDownloadStatus("Nao baixou");			
	   	    progressDialog.setMessage("não foi possivel baixar. ");
	   	    progressDialog.setTitle("Tente novamente.");			
		}
	    // On failure the dialog stays open showing the retry message; making it cancelable lets
	    // the user close it.
	    progressDialog.setCancelable(true);
	}	
}
