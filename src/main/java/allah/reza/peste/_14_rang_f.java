/*
 * Builds a list screen that reads settings from an encrypted SQLCipher database and sends one
 * request over TLS pinned to a bundled certificate. onCreate runs in sequence. It inflates the
 * layout, opens the database and reads fixed positions of TABLE_ATAN into fields. It then combines
 * a stored base address with the folder and script name into requestUrl, builds the socket factory
 * and Volley queue, and enqueues the request with a ScreenResponseHandler. Guarded read errors
 * show a toast, while certificate setup errors end creation with an AssertionError.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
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
import ir.tapsell.plus.ScreenResponseHandler;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class _14_rang_f extends ListActivity {
	public String[] s3Values;
	public String[] s4Values;
	public String[] s5Values;
	public String[] s6Values;
	public String[] s7Values;
	public String[] s8Values;
	public String[] s9Values;
	public String[] s10Values;
	public String[] s11Values ;
	public String[] s12Values ;
	public String[] s13Values ;
	public String[] s14Values ;
	public String[] s15Values ;
	public String[] s16Values ;
	public String[] userCodes;
	public String[] s1Values ;
	public String[] names ;
	public TextView titleLabel, bref;
	public ProgressBar progressBar;
	public String psnValue;
	/**
	 * Replaced in onCreate by column 6 of position 0.
	 */
	public String secret = "t1";
	public String batValue;
	public Cursor cursor;
	public RequestQueue requestQueue;
	public net.sqlcipher.database.SQLiteDatabase database;
	public final String DATABASE_NAME = "database2.db";
	public File databaseFile;
	/**
	 * The trailing slash is why no separator is added before the script name when requestUrl is
	 * built.
	 */
	public final String serviceFolder = "Malek/";
	/**
	 * Relative default, kept whenever the guarded block in onCreate throws before the full URL is
	 * assembled.
	 */
	public String requestUrl = "jadid/Rang_Froshan.php";
	/**
	 * Subtracted from 8 to select the cursor position holding the base address.
	 */
	public final int offset = 1;
	/**
	 * Starts as "" so the equals check in onCreate cannot throw if the guarded read never assigns
	 * it.
	 */
	public String fixedCodeFlag = "";
	public int rowCount= 0 ;
	public String rowId= "";
	public String rowS1= "";
	public String rowS3= "";
	public String rowS4= "";
	public String rowS5= "";
	public String rowS6= "";
	public String rowS7= "";
	public String rowS8= "";
	public String rowS9= "";
	public String rowS10= "";
	public String rowS11= "";
	public String rowS12= "";
	public String rowS13= "";
	public String rowS14= "";
	public String rowS15= "";
	public String baseUrl = "";


	@Override
	public final void attachBaseContext(Context newBase) { 
		// Wrapping the base context makes views inflated here pass through ViewPump's
		// interceptors.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)); 
	} 


	// برای حرف بزرگ
		public static String capitalize(String str) {
			// Null or empty input yields "" rather than throwing. Otherwise only the first char
			// may change: "oppo" becomes "Oppo", and "Sony" is returned as the same instance.
			if(str == null || str.length() == 0) {
				return "";
			}
			char first = str.charAt(0);
			if(Character.isUpperCase(first)) {
				return str;
			} else {
				// A first char with no uppercase form, such as a digit, is kept, so "5g" stays
				// "5g".
				return Character.toUpperCase(first) + str.substring(1);
			}
		}   



	/**
	 * Runs once on the main thread; an exception outside the guarded blocks ends creation of the
	 * activity.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(allah.reza.peste.R.layout._14_rfroshan);


		titleLabel = (TextView) findViewById(allah.reza.peste.R.id.tv4);
		bref = (TextView) findViewById(allah.reza.peste.R.id.bref);
		// create or open database
		net.sqlcipher.database.SQLiteDatabase.loadLibs(this);
		// mkdirs makes sure the databases directory exists before the file is opened.
		databaseFile = getDatabasePath(DATABASE_NAME);
		databaseFile.getParentFile().mkdirs();
		
		
		// SQLCipher's libraries must be loaded before this call. An existing file that does not
		// open with this passphrase throws, and nothing catches it.
		database = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
		// Unguarded: TABLE_ATAN needs at least six rows and seven columns or getString throws.
		// String.valueOf stores a NULL cell as "null".
		cursor = database.rawQuery("SELECT * FROM " + "TABLE_ATAN", null);
		cursor.moveToPosition(5);
		psnValue = String.valueOf(cursor.getString(3));
		batValue = String.valueOf(cursor.getString(4));
		cursor.moveToPosition(0);
		secret = String.valueOf(cursor.getString(6));
		
		// The flag is set before the base-address read, so a failure at position 7 leaves
		// requestUrl as "jadid/Rang_Froshan.php".
		try {cursor = database.rawQuery("SELECT * FROM " + "TABLE_ATAN", null);
		cursor.moveToPosition(6);
		fixedCodeFlag = String.valueOf(cursor.getString(3));
		// With offset 1 this selects row 7.
		cursor.moveToPosition(8-offset);
		// A NULL cell here yields requestUrl "nullMalek/Rang_Froshan.php" without any exception.
		baseUrl = cursor.getString(1);
		// If row 7 col 1 holds "X/", requestUrl becomes "X/Malek/Rang_Froshan.php".
		requestUrl= baseUrl +serviceFolder+  "Rang_Froshan" + ".php";}
		catch (Exception e) {
			// The toast shows this literal text, not a string resource.
			Toast.makeText(getApplicationContext(),"try_dialog_taghirat",Toast.LENGTH_LONG).show();}
		try {
			// The value read is not kept; the block only surfaces a toast when TABLE_ATAN has
			// fewer than 15 rows or lacks column 2.
			android.database.Cursor cursor = database.rawQuery("SELECT * FROM " + "TABLE_ATAN", null);
			cursor.moveToPosition(14);

			cursor.getString(2);
		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(),"Error_Latife",Toast.LENGTH_LONG).show();}

		try {
			// Same check on the first row of TABLE_SET, column 1.
			android.database.Cursor cursor = database.rawQuery("SELECT * FROM " + "TABLE_SET", null);

			cursor.moveToPosition(0);
			cursor.getString(1);
		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(),"Error_Latife",Toast.LENGTH_LONG).show();}
		
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String releaseVersion = Build.VERSION.RELEASE;
		TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
		manager.getNetworkOperatorName();

		// fixedCodeFlag is never null here. A "1" in row 6 col 3 replaces the psnValue read from
		// row 5.
		if(fixedCodeFlag.equals("1")){

			psnValue = "38509268427957";

		}


		SSLSocketFactory newSslSocketFactory = null;
		try {
			CertificateFactory cf = null;
			if (Build.VERSION.SDK_INT <= 23) {
				// On API 23 and below the X.509 factory comes from the "BC" provider by name;
				// newer versions use the default provider.
				cf = CertificateFactory.getInstance("X.509", "BC");
			} else {
				cf = CertificateFactory.getInstance("X.509");
			}

			KeyStore keyStore = KeyStore.getInstance("BKS");
			InputStream in = getApplicationContext().getResources().openRawResource(allah.reza.peste.R.raw.cert);
			Certificate ca = cf.generateCertificate(in);
			try {
				// load(null, null) initialises an empty key store, which setCertificateEntry
				// requires.
				keyStore.load(null, null);
				keyStore.setCertificateEntry("ca", ca);
			} finally {
				// The finally block closes the raw resource stream even if loading or storing the
				// certificate throws.
				in.close();
			}


			// Create a TrustManager that trusts the CAs in our KeyStore
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			// Trust managers from this store accept only chains ending at the bundled certificate.
			tmf.init(keyStore);

			// Create an SSLContext that uses our TrustManager
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is sent; a null SecureRandom selects
			// the default source.
			context.init(null, tmf.getTrustManagers(), null);

			newSslSocketFactory = context.getSocketFactory();

		} catch (Exception e) {
			// Setup failure ends onCreate instead of continuing without the pinned factory.
			throw new AssertionError(e);
		}
		// The pinned factory is passed to the object Volley uses as this queue's HTTP stack.
		requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(newSslSocketFactory,4));

		try{
			// The catch sees only exceptions thrown while the request is built or added. Volley
			// runs the request later on its own threads.
			requestQueue.add(
					new ActivityPostParams(this,
							requestUrl,new ScreenResponseHandler(_14_rang_f.this, 11),new RequestErrorHandler(25) ,8));

		}    
		catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),"Error_Latife",Toast.LENGTH_LONG).show();
		}


		// Results are posted to the main thread, which is still in onCreate, so this field is set
		// before any callback runs.
		progressBar = (ProgressBar) findViewById(allah.reza.peste.R.id.pb);


		// capitalize the device name
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Chooses the string to capitalize. Manufacturer "OnePlus" with model "OnePlus 9" picks
		// the model, while "lge" with "LM-V600" picks the manufacturer.
		if (model.startsWith(manufacturer)) {
			capitalize(model);
		} else {
			capitalize(manufacturer);
		}





		// Gets the activity and code 6; the numeric codes in this call and the request differ from
		// those in the other two activities with this body.
		bref.setOnClickListener(new ScreenButtonClickListener(this,6));

	}




	/**
	 * Final and empty, so tapping a list row does nothing, and subclasses cannot change that.
	 */
	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {

	}
}
