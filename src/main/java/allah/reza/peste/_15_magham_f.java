/*
 * Sets up a screen that, on creation, opens the SQLCipher database, reads device values and a
 * server base address from fixed rows of TABLE_ATAN, and queues one request for a path built from
 * that base. The request goes through a Volley queue whose TLS connections trust only the
 * certificate in R.raw.cert. All of this runs once in onCreate, in a set order: database reads,
 * address, socket factory, queue, request, and then the click listener on bref. The values read
 * are kept in public fields, and tapping a list row does nothing.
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

public class _15_magham_f extends ListActivity  {
  
	/**
	 * Returns "" for null or empty input. It returns the input unchanged when the first character
	 * is already upper case, and otherwise upper-cases only that character, so "samsung" becomes
	 * "Samsung" and "Pixel" comes back as is.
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
	
	public ProgressBar loadingBar;
	
	public File dbFile;
	
	 /**
	  * Segment placed between the stored base address and the script name when requestUrl is
	  * rebuilt.
	  */
	 public final String MAIN_DIR = "Malek/" ;
	 
	 public String requestUrl = "jadid/Magham_Froshan.php";
	 
	 /**
	  * Read from row 6, column 3 of TABLE_ATAN. If that read throws, it stays "", which never
	  * matches the "1" override.
	  */
	 public String fixedCodeFlag = "";
	 
	 /**
	  * 8 minus this value gives row index 7, the row that holds the base address.
	  */
	 public final int offset = 1;
	 
	 /**
	  * Overwritten from row 0, column 6 before any request is queued.
	  */
	 public String passValue = "t1";
	 
	 
	
	 /**
	  * Builds a TLS socket factory whose trust store holds only the R.raw.cert certificate, under
	  * the alias "ca". On API 23 and below the "BC" provider parses the X.509 data, and later
	  * releases use the default provider. The resource stream is closed in finally even if storing
	  * the entry fails. Any exception is rethrown as an AssertionError, so the method either
	  * returns a factory or crashes the caller.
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
	                // load(null, null) creates an empty store, and setCertificateEntry throws on a
	                // store that was never loaded.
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


	 public String[] s9Values;
	 
	 public String[] s10Values;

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

	 public TextView titleLabel;
	 public TextView bref;
	 
	 public RequestQueue requestQueue;
	 
	
	public Cursor cursor;
	 
	 /**
	  * Row 5, column 3 of TABLE_ATAN, replaced by a fixed code when fixedCodeFlag is "1".
	  */
	 public String psnValue;
	 
	 public String batValue;
	 
    /**
     * If the stored column is null, Java string concatenation gives "nullMalek/Magham_Froshan.php"
     * rather than an exception, so requestUrl is still changed.
     */
    public String baseAddress = "";
	 
	 public SQLiteDatabase db; 
	 
	 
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

	 public int rowCount = 0;
	 
	 /**
	  * The same file name the other screens in this package open, so they all share one encrypted
	  * database.
	  */
	 public final String DATABASE_NAME = "database2.db";
	 
   

	 
	 /**
	  * Wraps the base context with ViewPump so views inflated by this activity pass through its
	  * interceptors.
	  */
	 @Override
	    public final void attachBaseContext(Context newBase) {
	        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	    }
	 
	 
	 /**
	  * An empty final override, so a list tap has no effect and subclasses cannot add any.
	  */
	 @Override
	 public final void onListItemClick(ListView l, View v, int position, long id) {
	 }
	 
	 /** Called when the activity is first created. */
    @Override
		public final void onCreate(Bundle savedInstanceState) {
    	// Must come before setContentView, because Android throws if a window feature is requested
    	// after content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	 super.onCreate(savedInstanceState);

			 setContentView(R.layout._15_mfroshan);
			 
			 titleLabel = (TextView) findViewById(R.id.tv4);
			 bref = (TextView) findViewById(R.id.bref);

			 // The native SQLCipher libraries must be loaded before any open. getDatabasePath only
			 // returns a path, so the parent folder is created first.
			 SQLiteDatabase.loadLibs(this);
				dbFile = this.getDatabasePath(DATABASE_NAME);
                dbFile.getParentFile().mkdirs();
                db = SQLiteDatabase.openOrCreateDatabase(dbFile, "<DB_PASSWORD>", null);
                cursor = db.rawQuery("SELECT * FROM TABLE_ATAN", null);
            
                
                
                // Row 5 supplies psnValue and batValue, and row 0 supplies passValue. These reads
                // are outside any try block, so a missing table or fewer than six rows makes
                // onCreate throw. String.valueOf turns a null column into the text "null".
                cursor.moveToPosition(5);
                psnValue = String.valueOf(cursor.getString(3));
                batValue = String.valueOf(cursor.getString(4));

                cursor.moveToPosition(0);   
                passValue = String.valueOf(cursor.getString(6));
                
		        try {
	        	    String query2 = "SELECT * FROM TABLE_ATAN";
	         	    cursor = db.rawQuery(query2, null);
	        	    cursor.moveToPosition(6);
	        	    fixedCodeFlag = String.valueOf(cursor.getString(3));
	        	    // row holding the server base address
	        	    cursor.moveToPosition(8-offset);
	        	    baseAddress = cursor.getString(1); 
	        	    // Row 8 - offset is row 7. A base of "X/" gives "X/Malek/Magham_Froshan.php",
	        	    // so the stored base needs its trailing slash. If any read in this block
	        	    // throws, requestUrl keeps "jadid/Magham_Froshan.php".
	        	    requestUrl = baseAddress+MAIN_DIR+"Magham_Froshan.php";
	        	    }	        	   
	            catch (Exception e) {
	    		 	 Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();  }
				  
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
	        	   
			             // flag "1" replaces the stored device code
			             if (fixedCodeFlag.equals("1"))
			                	 psnValue = "35000000000011";
	        	     
	               
	                 // Built before the queue because the queue's handler is given this factory.
	                 // An AssertionError from it leaves onCreate before the request's catch block.
	                 SSLSocketFactory sslSocketFactory = getSocketFactory(this);

	                 requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(sslSocketFactory, 4));
	     			 
	        	    try {
	        	    	// requestUrl has to hold its final value before this line, since it is passed
	        	    	// in here.
	        	    	ActivityPostParams apiRequest = new ActivityPostParams(this, requestUrl, new ResponseHandler2(this, 12), new RequestErrorHandler(26), 9);
	        	    	// Volley only schedules the request here and sends it on its own threads
	        	    	// after onCreate returns. So the catch below sees construction or queueing
	        	    	// failures, not network errors.
	        	    	requestQueue.add(apiRequest);
	            }
	        	   catch (Exception e) {  Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();  }
	    	
	      			             loadingBar = (ProgressBar) findViewById(R.id.pb);
	      			             
	    		 				      String manufacturer = Build.MANUFACTURER;
	    		 				      String model = Build.MODEL;
	    		 				      if (model.startsWith(manufacturer))
	    		 				         	capitalize(model);
	    		 				          else capitalize(manufacturer);

	                          
	                        		     bref.setOnClickListener( new ScreenButtonClickListener(this, 7) );
	                          
	                  
	                  }
         
}
