/*
 * Sets up a screen that, on creation, opens the SQLCipher database, reads device values from fixed
 * rows of TABLE_ATAN, and derives two server paths from a stored base address. It then queues one
 * request for the list path on a Volley queue that trusts only the certificate bundled in
 * R.raw.cert. The steps run in a fixed order inside onCreate: database reads, paths, socket
 * factory, queue, request, and finally the click listener on bref. If any read in the address
 * block throws, both paths keep their relative defaults.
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
import ir.tapsell.plus.ResultHandler;
import ir.tapsell.plus.ScreenButtonClickListener;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.MasdodanRequest;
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

public class _16_masdodan extends ListActivity  {
  
	public ProgressBar loadingBar;
	
    public String targetCode = "";

  /**
   * Subtracted from 8 so the base address comes from row index 7 of TABLE_ATAN.
   */
  public final int offset = 1;
	 
	 /**
	  * Relative default, replaced by baseAddress + MAIN_DIR + "Masdood_2.php" once the base row
	  * has been read.
	  */
	 public String releaseUrl = "jadid/Masdood_2.php";
	 
	 /**
	  * The path that the request queued in onCreate is sent to.
	  */
	 public String listUrl = "jadid/Masdood_Shodegan.php";

	 public int rowCount = 0;
	 
	 public TextView title;
	 
	 public TextView bref;
	 
    /**
     * Column 1 of row 7. A null there turns into the text "null" at the start of both derived
     * paths instead of throwing.
     */
    public String baseAddress = "";
	 
	 public Cursor cursor;
	 
	 public SQLiteDatabase db;
	 
	 
	 public final String MAIN_DIR = "Malek/";
	 
	 /**
	  * Opened through getDatabasePath, so the file lives in the app's private databases folder
	  * next to the one the other screens use.
	  */
	 public final String DATABASE_NAME = "database2.db";
	 
	 public File dbFile;
	 
	    /**
	     * Creates a TLS socket factory whose only trust anchor is the certificate read from
	     * R.raw.cert. SDK 23 and older parse it with the "BC" provider. The stream is closed in
	     * finally whether or not the key store accepts the entry. Any failure becomes an
	     * AssertionError, so callers get a usable factory or an uncaught error.
	     */
	    private static SSLSocketFactory getSocketFactory(final Context context) {

	        
	        SSLSocketFactory sslSocketFactory = null;

	        try {
	            final KeyStore localKeyStore;
	            final CertificateFactory localCertificateFactory;
	            if (Build.VERSION.SDK_INT <= 23) {
	                localCertificateFactory = CertificateFactory.getInstance("X.509", "BC");
	            } else localCertificateFactory = CertificateFactory.getInstance("X.509");
	            localKeyStore = KeyStore.getInstance("BKS");
	            final InputStream localInputStream = context.getApplicationContext().getResources().openRawResource(R.raw.cert);
	            final Certificate localCertificate = localCertificateFactory.generateCertificate(localInputStream);
	            try {
	                // A BKS store must be initialised, here as empty with no password, before an
	                // entry can be set.
	                localKeyStore.load(null, null);
	                localKeyStore.setCertificateEntry("ca", localCertificate);
	            } finally {
	                localInputStream.close();
	            }
	            final TrustManagerFactory localTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	            localTrustManagerFactory.init(localKeyStore);
	            SSLContext sslContext = SSLContext.getInstance("TLS");
	            sslContext.init(null, localTrustManagerFactory.getTrustManagers(), null);
	            sslSocketFactory = sslContext.getSocketFactory();

	        } catch (final Exception e) {
	            throw new AssertionError(e);
	        }

	        return sslSocketFactory;
	    }
	 
    public String[] names;
	 
	 public String[] userCodes;
	 
	 public String[] s1Values;
	 
	 public String[] s4Values;
	 
	 public String[] s8Values;


	 public String[] s11Values;
	 
	 public String[] s12Values;
	 
	 
	 public String[] s13Values;
	 
	 public String[] s14Values;
	 
	 
	 public String[] s15Values;
	 
	 public String[] s16Values;

	 public String[] s7Values;

	 public String[] s3Values;

	 public String[] s6Values;

	 public String[] s5Values;

	 public String[] s9Values;

	 public String[] s10Values;
	 
	 	 	    
	 public String psnValue;
	 
	 public String batValue;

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


	public String passValue = "t1";
	 
	public RequestQueue requestQueue;
	 
	 
	 
	 /**
	  * Routes the base context through ViewPump before the activity inflates any layout.
	  */
	 @Override
	    public final void attachBaseContext(Context newBase) {
	        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	    }
	 
	 
	 /**
	  * List taps are consumed with no action, and the final modifier keeps subclasses from
	  * changing that.
	  */
	 @Override
	 public final void onListItemClick(ListView l, View v, int position, long id) {
		 
		 }

	 
	 /**
	  * Null or "" gives "". A leading lower-case letter is upper-cased, as in "xiaomi" to
	  * "Xiaomi", and anything else is returned unchanged.
	  */
	 public static String capitalize(String s) {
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

      /** Called when the activity is first created. */
      @Override
  		public final void onCreate(Bundle savedInstanceState) {
      	// Requesting the no-title feature is only allowed before setContentView runs.
      	requestWindowFeature(Window.FEATURE_NO_TITLE);
  	    	 super.onCreate(savedInstanceState);

  			 setContentView(R.layout._16_masdodan);
  			 
  			 title = (TextView) findViewById(R.id.tv4);
  			 bref = (TextView) findViewById(R.id.bref);

  			 // The native libraries have to be loaded before openOrCreateDatabase. mkdirs makes
  			 // sure the databases folder exists on a first run.
  			 SQLiteDatabase.loadLibs(this);
  				dbFile = this.getDatabasePath(DATABASE_NAME);
                  dbFile.getParentFile().mkdirs();
                  db = SQLiteDatabase.openOrCreateDatabase(dbFile, "<DB_PASSWORD>", null);
                  cursor = db.rawQuery("SELECT * FROM TABLE_ATAN", null);
              
                  
                  
                  // Rows 5 and 0 are read without a try block. A table with fewer than six rows
                  // throws here and ends onCreate, and a null column becomes the string "null"
                  // through String.valueOf.
                  cursor.moveToPosition(5);
                  psnValue = String.valueOf(cursor.getString(3));
                  batValue = String.valueOf(cursor.getString(4));

                  cursor.moveToPosition(0);   
                  passValue = String.valueOf(cursor.getString(6));
                  
  		        // A failure anywhere in this block shows a toast, and listUrl and releaseUrl keep
  		        // their "jadid/" defaults.
  		        try {
  	        	    String query2 = "SELECT * FROM TABLE_ATAN";
  	         	    cursor = db.rawQuery(query2, null);
  	        	    cursor.moveToPosition(6);
  	        	    cursor.getString(3);
  	        	    // row holding the server base address
  	        	    cursor.moveToPosition(8-offset);
  	        	    baseAddress = cursor.getString(1); 
  	        	    // With a base of "X/" this gives "X/Malek/Masdood_Shodegan.php" and
  	        	    // "X/Malek/Masdood_2.php". Without the trailing slash the base runs straight
  	        	    // into "Malek".
  	        	    listUrl = baseAddress+MAIN_DIR+"Masdood_Shodegan.php";
  	        	    releaseUrl = baseAddress+MAIN_DIR+"Masdood_2.php";
  	        	        	    }	        	   
  	            catch (Exception e) {
  	    		 	 Toast.makeText(getApplicationContext(),"try_dialog_taghirat", Toast.LENGTH_LONG).show();  }
  				  
  		        try {
  	        	    String query2 = "SELECT * FROM TABLE_ATAN";
  		     	        Cursor cursor = db.rawQuery(query2, null);
  	        	    cursor.moveToPosition(14);
  	        	 cursor.getString(2);  }
  		           catch (Exception e) {
  	    		           Toast.makeText(getApplicationContext(), "Error_Latife",Toast.LENGTH_LONG).show();  }
    
  		          try {
  	        	    String query2 = "SELECT * FROM TABLE_SET";
  		     	        Cursor cursor = db.rawQuery(query2, null);
  	        	    cursor.moveToPosition(0);
  	        	 cursor.getString(1); }
  			          	             catch (Exception e) {
  	    		                           Toast.makeText(getApplicationContext(), "Error_Latife",Toast.LENGTH_LONG).show();  }  

  			          	            
  			             final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
  			             
  			             String OSVersion = android.os.Build.VERSION.RELEASE;
  			             
  			             final TelephonyManager networkOperator = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
  			             
  			             tm.getNetworkOperatorName(); 
 
  		  				 
  		                 // The queue below is given this factory, so the pinned certificate
  		                 // applies to the request added after it.
  		                 SSLSocketFactory sslSocketFactory = getSocketFactory(this);

  		                 requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(sslSocketFactory, 4));
  		     			 
  		        	    try {
  		        	    	// Of the two derived paths, only listUrl is passed in here.
  		        	    	MasdodanRequest apiRequest = new MasdodanRequest(this, listUrl, new ResultHandler(this, 8), new RequestErrorHandler(27), 0);
  		        	    	// add only places the request in the queue. Volley sends it later on
  		        	    	// its own threads, so the catch only sees failures in building or
  		        	    	// adding it.
  		        	    	requestQueue.add(apiRequest);
  		            }
  		        	    catch (Exception e) { Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();  }
      		       
      			         loadingBar = (ProgressBar) findViewById(R.id.pb);
      			         
    		 				      String manufacturer = Build.MANUFACTURER;
    		 				      String model = Build.MODEL;
    		 				      if (model.startsWith(manufacturer))
    		 				         	capitalize(model);
    		 				          else capitalize(manufacturer);

                                       bref.setOnClickListener( new ScreenButtonClickListener(this, 8) );
                                 
                                 }
                         
}
