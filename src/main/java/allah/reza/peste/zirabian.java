/*
 * Shows a screen that reads settings from an encrypted SQLCipher database, then posts one request
 * to a server script through a Volley queue whose TLS trusts only a bundled certificate. onCreate
 * reads two values from row 5 of TABLE_ATAN. A flag in row 6 can replace one of those values. Row
 * 7 supplies the base URL, which is joined with serviceFolder to give serverUrl. The socket
 * factory must exist before the queue is built, and the request is queued after serverUrl is set.
 * getTimeAgo turns a millisecond span into a Persian relative-time label, and capitalize
 * upper-cases a first letter.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ScreenButtonClickListener;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class zirabian extends ListActivity {
	public TextView title;
	public TextView bref;
	public ProgressBar progressBar;
	
	public SQLiteDatabase database;
    public final String db_name = "database2.db";
    public File dbFile;

    public final String serviceFolder = "Omomi";
    public String baseUrl = "";
    public String serverUrl = "";

		
	/**
	 * Subtracted from 8 to choose the cursor row that holds the base URL; with the value 1 that is
	 * position 7, the eighth row.
	 */
	public int counter = 1;
	public int index = 0;
	public RequestQueue requestQueue;	
	public Cursor mCursor;
	public String batValue;
	public String fixedCodeFlag = "";
	public String psnValue;	
	
	
	
	public String[] s4Values = null;
	public String[] s5Values = null;
	public String[] s6Values = null;
	public String[] s7Values = null;
	public String[] s8Values = null;	
	public String[] s9Values = null;	
	public String[] lastSeenTimes = null;	
	public String[] s11Values = null;
	public String[] s12Values = null;
	public String[] s13Values = null;
	
	public String[] s14Values = null;
	public String[] s15Values = null;
	public String[] s16Values = null;
	public String[] userCodes = null;
	public String[] s1Values = null;
	public String[] names = null;
	public String[] s3Values = null;
	
	
	
	public String rowId = "";
	public String rowS1 = "";
	public String rowS3 = "";
	public String rowS4 = "";
	
	public String rowS5 = "";
	public String rowS6 = "";
	public String rowS7 = "";
	public String rowS8 = "";
	public String rowS9 = "";
	public String rowS10 = "";
	
	public String rowS11 = "";
	public String rowS12 = "";
	public String rowS13 = "";
	public String rowS14 = "";
	public String rowS15 = "";

	

	
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
        // This must run before the content view is set, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
		setContentView(R.layout.zirabian);
		
		title=(TextView)findViewById(R.id.tv4);
		bref=(TextView)findViewById(R.id.bref);
		
		Typeface tf=Typeface.createFromAsset(getAssets(), "Fonts/f2.ttf");
		title.setTypeface(tf);

		
  // The native SQLCipher libraries have to be loaded before any database file can be opened.
  SQLiteDatabase.loadLibs(this);
        
        dbFile = getDatabasePath(db_name);
        // Creates the databases folder so that opening the file on a first run has a directory to
        // write into.
        dbFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, "qwqw", null);

		// Rows are addressed by position, so the row order of the table matters; position 5 needs
		// at least six rows, and this read sits outside any try block.
		mCursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
		mCursor.moveToPosition(5);
		// String.valueOf turns a null column into the literal text "null" rather than a null
		// reference.
		psnValue = String.valueOf(mCursor.getString(3));
		batValue = String.valueOf(mCursor.getString(4));			
		
		try {

			mCursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
			int i = 6; 
			mCursor.moveToPosition(i);
			fixedCodeFlag = String.valueOf(mCursor.getString(3));
			
			int j = 8; 
			mCursor.moveToPosition(j-counter);
			baseUrl = mCursor.getString(1);
			
			serverUrl = baseUrl + serviceFolder + "/Onlines.php";
						

		} catch (Exception e) {
			// Any failure in this block leaves fixedCodeFlag and serverUrl as empty strings, and
			// the request further down is still queued with that URL.
			Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
		}
		
		try {

			// Reads position 14, column 2 only to see that it can be read; the value is discarded,
			// and a failure only shows a toast.
			Cursor cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
			int i = 14; 
			cursor.moveToPosition(i);
			cursor.getString(2);
			

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
		}
				
		
		try {
			// Does the same check on the first row of TABLE_SET.
			Cursor cursor = database.rawQuery("SELECT * FROM TABLE_SET", null);
			cursor.moveToPosition(0);
			cursor.getString(1);
			
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
		}
		
		
		
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		String release=Build.VERSION.RELEASE;
		

		TelephonyManager tops = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String Carriers = manager.getNetworkOperatorName();

		
		
		// When row 6, column 3 holds "1", the code read from row 5 is replaced by the fixed
		// value.
		if (fixedCodeFlag.equals("1"))
			psnValue = "38509268427957";

		

		// Trust only the certificate bundled in res/raw/cert
		SSLSocketFactory socketFactory;
		try {
			// API 23 and lower request the BC provider explicitly, while newer releases use the
			// default X.509 provider.
			CertificateFactory cf = android.os.Build.VERSION.SDK_INT <= 23
					? CertificateFactory.getInstance("X.509", "BC")
					: CertificateFactory.getInstance("X.509");
			// This keystore ends up holding only the bundled CA, so the trust managers accept only
			// chains that end at that certificate.
			KeyStore keyStore = KeyStore.getInstance("BKS");
			InputStream caInput = getApplicationContext().getResources().openRawResource(R.raw.cert);
			Certificate ca = cf.generateCertificate(caInput);
			try {
				// load(null, null) sets up an empty keystore, which is required before any entry
				// can be added.
				keyStore.load(null, null);
				keyStore.setCertificateEntry("ca", ca);
			} finally {
				// The raw resource stream is closed even if loading the keystore throws.
				caInput.close();
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tmf.getTrustManagers(), null);
			socketFactory = sslContext.getSocketFactory();
		} catch (Exception e) {
			// Any failure in the TLS setup is rethrown as an AssertionError and ends onCreate, so
			// no queue or request is created.
			throw new AssertionError(e);
		}
		
		
		// The queue is built only after socketFactory exists, because the factory is handed to it
		// here.
		requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(socketFactory, 4));

		try {
			ResponseHandler2 responseListener = new ResponseHandler2(this, 22);
			RequestErrorHandler errorListener = new RequestErrorHandler(18);
			ActivityPostParams request = new ActivityPostParams(this, serverUrl, responseListener, errorListener, 15);
			requestQueue.add(request);
			
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
		}
		
		
		

		progressBar=(ProgressBar) findViewById(R.id.pb);
		
		
		String manufactur=android.os.Build.MANUFACTURER;
		String model=android.os.Build.MODEL;
		
		String ux = "";
		
		// Picks the model when it already begins with the maker name. For example, maker "abc"
		// with model "abc 5" gives "Abc 5", and model "x5" gives "Abc".
		if(model.startsWith(manufactur))
			ux=capitalize(model);
		else
			ux=capitalize(manufactur);
		
		

		bref.setOnClickListener(new ScreenButtonClickListener(this, 15));
		
		

	}

	public static String capitalize(String s) {
	    // Null or empty input gives an empty string, a string whose first letter is already
	    // upper-case comes back unchanged, and "abc" becomes "Abc".
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	}
	
	/**
	 * Picks the largest unit that fits, truncating each count: under 60 s, including negative
	 * spans, reads as online, then minutes, hours, days, 30-day months and 365-day years. For
	 * example, 90,000,000 ms is 25 hours, so the result is 1 day ago.
	 */
	public String getTimeAgo(long duration) {
	    String res = "";

	    long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
	    long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
	    long hours = TimeUnit.MILLISECONDS.toHours(duration);
	    long days = TimeUnit.MILLISECONDS.toDays(duration);


	    if (seconds < 60) {


	        res = "آنلاین";
	    }

	    else if (minutes < 60) {

	        res = (minutes) + " دقیقه پیش";  

	    } else if (hours < 24) { 

	        res = (hours) + " ساعت پیش";  

	    } else { 
	    	
	    if (days<30) {
	        res = (days) + " روز پیش";  
	        
	    }
	    else
	    {
	    if (days<365) {
	        // Months are 30-day blocks, so 45 days gives 1 month and 364 days gives 12 months.
	        res = (days/30) + " ماه پیش";  
	        
	    }
	    else
	    {
		    res = (days/365) + " سال پیش";  
		        
	    	
	    }
	    
	 }
	    
	    }


	    return res;
	}

	
	
	

	
	@Override
	public final void attachBaseContext(Context newBase) {
	    // Wraps the base context so that ViewPump can intercept view inflation for this activity.
	    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}


	

	

	
	

	/**
	 * Taps on list rows are ignored.
	 */
	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
		
	    
	}
	
	


}
