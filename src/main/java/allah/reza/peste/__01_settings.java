/*
 * Shows a settings screen that reads stored preferences from fixed rows and columns of TABLE_ATAN
 * in the encrypted database. It reflects them in switches, radio buttons, a seek bar, a link field
 * and six background panels. All reads happen in one try block: a failure shows a toast and leaves
 * every field not yet read at its initial value, and the view setup after the block runs either
 * way. Two collapsed sections open only when stored values or the user code match fixed strings.
 * Every click and toggle is handed to a listener object that receives this activity and an
 * integer.
 */
package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.SettingsClickListener;
import ir.tapsell.plus.DialogClickListener;
import ir.tapsell.plus.SettingsCheckListener;
import ir.tapsell.plus.FontSizeSeekBarListener;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class __01_settings extends Activity 
{
	
    /**
     * Row 9, column 2. It stays null if the reads fail before that point, and setText then shows
     * an empty field.
     */
    public String linkVal;
    
    /**
     * Row 1, column 2. The default "ding1" leaves swch checked when the read does not happen.
     */
    public String changeSound = "ding1";
    
    /**
     * Row 26, column 6 is the last read in the block. With fewer than 27 rows only this field
     * keeps its default "big".
     */
    public String sizeScreen = "big";
    
    /**
     * Row 16, column 1. The default "bg" matches none of "bg1" to "bg6", so every panel stays
     * white.
     */
    public String background = "bg";
    
    public RadioGroup rg;
    
    public RadioButton bigrb;
    
    public RadioButton smallrb;
    
    public Button bsave;
    
    public EditText etlink;
    
    public Switch swch7;
    
    public TextView tvpish;
    
    public LinearLayout llinks;
    
    public LinearLayout lmodiriat;
    
    public Button bens;
    
    public Cursor cursor;
    
    public String latife = "";
    
    public String a4 = "";
    
    public String lName = "";
    
    public String userCode = "";
    
    /**
     * Row 6, column 3. "1" and "2" each swap userCode for a fixed code, and any other value keeps
     * the stored one.
     */
    public String fixedCodeFlag = "";
    
    /**
     * Row 2, column 1, read with getInt. It stays 0 if the read fails, which puts the seek bar at
     * its start.
     */
    public int seekprogress;
    
    public Switch swch;
    
    public Switch swchSh;
    
    public Switch swchTimer;
    
    /**
     * Row 10, column 3. Its digits decide which coloured radio buttons stay enabled.
     */
    public String kanalFaal = "";
    
    public SQLiteDatabase database; 
    
    /**
     * Boxed flags set from kanalFaal: true when it contains "5" for fFaal, or "3" for sFaal.
     */
    public Boolean fFaal;
    
    public Boolean sFaal;
    
    public RadioButton rb_sefid;
    
    public RadioButton rb_abi;

    public TextView tv;
    
    public RadioButton rb_sabz;
    
    public TextView tvDel;
    
    public LinearLayout l1;
    
    public LinearLayout l2;
    
    public LinearLayout l3;
    
    public LinearLayout l4;
    
    public LinearLayout l5;
    
    public LinearLayout l6;
    
    public ImageView iv1;
    
    public ImageView iv2;
    
    public ImageView iv3;
    
    public ImageView iv4;
    
    public ImageView iv5;
    
    public ImageView iv6;
    
    public File dbFile;
    
    public final String DATABASE_NAME = "database2.db";
    
    /**
     * Row 10, column 2. "5" selects rb_abi, "3" selects rb_sabz, and anything else, including the
     * default "", selects rb_sefid.
     */
    public String changeSort="";
    
    public int bgvalue = 0;
    
    
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    
    
	/**
	 * Closes the screen directly with finish.
	 */
	@Override
	public final void onBackPressed() {
      finish();
	    }	    
	
    @Override
    public final void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but before setContentView, which is the latest point Android
        // accepts a window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.__01_settings);
	        
	        swch7 = (Switch) findViewById(R.id.swch7);
	        
	        etlink = (EditText) findViewById(R.id.etlink);
	        
	        swch = (Switch) findViewById(R.id.swch1);
	        
	        seekbar2 = (SeekBar) findViewById(R.id.seekbar1);
	        
	        tvn = (TextView) findViewById(R.id.tvn);
	        
	        tvpish = (TextView) findViewById(R.id.tvpish);

	        tvsize = (TextView) findViewById(R.id.tvsize);
	        
		     bens = (Button) findViewById(R.id.bens);
		     
		     bsave = (Button) findViewById(R.id.bsave);
		     
		     llinks = (LinearLayout) findViewById(R.id.llinks);
		     
		     lmodiriat = (LinearLayout) findViewById(R.id.lmodiriat);

	        swchSh = (Switch) findViewById(R.id.swch2);
	        
	        swchTimer = (Switch) findViewById(R.id.swch3);
	        
	        SeekBar seekbarA = (SeekBar) findViewById(R.id.sba);
	        
	        SeekBar seekbarR = (SeekBar) findViewById(R.id.sbr);
	        
	        SeekBar seekbarG = (SeekBar) findViewById(R.id.sbg);
	        
	        SeekBar seekbarB = (SeekBar) findViewById(R.id.sbb);
	        
	        TextView tvNemone = (TextView) findViewById(R.id.tvnemone);
	        
	        
		     rg = (RadioGroup) findViewById(R.id.rg);
		                  
		     rb_sefid = (RadioButton) findViewById(R.id.rbsefid);
		
		     rb_abi = (RadioButton) findViewById(R.id.rbabi);
		    
		     rb_sabz = (RadioButton) findViewById(R.id.rbsabz);
	        
	        tv = (TextView) findViewById(R.id.tv);
	        
	        tvDel = (TextView) findViewById(R.id.tvdel);
	        
	        l1 = (LinearLayout) findViewById(R.id.l1);
	        
	        l2 = (LinearLayout) findViewById(R.id.l2);

	        l3 = (LinearLayout) findViewById(R.id.l3);
	        
	        l4 = (LinearLayout) findViewById(R.id.l4);
	        
	        l5 = (LinearLayout) findViewById(R.id.l5);
	        
	        l6 = (LinearLayout) findViewById(R.id.l6);
	        
	        iv1 = (ImageView) findViewById(R.id.iv1);
	        
	        iv2 = (ImageView) findViewById(R.id.iv2);
	        
	        iv3 = (ImageView) findViewById(R.id.iv3);
	        
	        iv4 = (ImageView) findViewById(R.id.iv4);
	        
	        iv5 = (ImageView) findViewById(R.id.iv5);
	        
	        iv6 = (ImageView) findViewById(R.id.iv6);
	        
	        bigrb = (RadioButton) findViewById(R.id.rbbig);
	        
	        smallrb = (RadioButton) findViewById(R.id.rbsmall);
	                
	        // This local shadows the seekbar2 field. Both point at R.id.seekbar1, so later uses in
	        // onCreate reach the same view.
	        SeekBar seekbar2 = (SeekBar)findViewById(R.id.seekbar1);
	        seekbar2.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));
	        
	            
            try {  

                // SQLCipher's native code must be loaded before the database is opened, and the
                // databases folder is created in case it does not exist yet.
                SQLiteDatabase.loadLibs(this);
        		dbFile = this.getDatabasePath(DATABASE_NAME);
                dbFile.getParentFile().mkdirs();
                database = SQLiteDatabase.openOrCreateDatabase(dbFile, "<DB_PASSWORD>", null);
                cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            
                
                
                cursor.moveToPosition(5);
                userCode = String.valueOf(cursor.getString(3));
                cursor.getString(4);
        		

                String sql = "SELECT * FROM TABLE_ATAN";

        	    // Closes the first cursor before the field is pointed at a fresh query over the
        	    // same table.
        	    cursor.close();
        	    cursor = database.rawQuery(sql, null);   
        	    // Each value comes from a fixed row and column, in the order of rows shown. A
        	    // missing row throws at its own read, so fields before it keep what was read and
        	    // fields after it keep their initial values.
        	    cursor.moveToPosition(0);   
        	    latife = cursor.getString(1);
        	    
        	    cursor.moveToPosition(14);
        	    a4 = cursor.getString(2);
        	    
        	    cursor.moveToPosition(1);
        	    changeSound = cursor.getString(2);
        	    
        	    cursor.moveToPosition(1);
        	    enterplay = cursor.getString(6);
        	    
        	    cursor.moveToPosition(2);
        	    seekprogress = cursor.getInt(1);
        	    
        	    cursor.moveToPosition(6);
        	    fixedCodeFlag = cursor.getString(3);
        	    
        	    cursor.moveToPosition(9);
        	    linkVal = cursor.getString(2);
        	    
        	    cursor.moveToPosition(9);
        	    lName = cursor.getString(1);
        	    
        	    cursor.moveToPosition(11);
        	    sh = cursor.getString(2);
        	    
        	    cursor.moveToPosition(9);
        	    cdTimerTick = cursor.getString(5);
        	    
        	    cursor.moveToPosition(10);
        	    kanalFaal = cursor.getString(3);
        	    
        	    
        	    cursor.moveToPosition(10);
        	    changeSort = cursor.getString(2);
        	    
                
        	    cursor.moveToPosition(16);
        	    background = cursor.getString(1);
        	    
        	    cursor.moveToPosition(26);
        	    sizeScreen = cursor.getString(6);
        	    cursor.close();
        	    
}
        catch (Exception e) {
		  Toast.makeText(getApplicationContext(), "try1", Toast.LENGTH_LONG).show();  }
            


        	    // All six panels are reset to white first, so at most one ends up blue. For
        	    // example, "bg3" turns only l3 blue.
        	    l1.setBackgroundColor(Color.WHITE);   
        	    l2.setBackgroundColor(Color.WHITE);   
        	    l3.setBackgroundColor(Color.WHITE);   
        	    l4.setBackgroundColor(Color.WHITE);   
        	    l5.setBackgroundColor(Color.WHITE);   
        	    l6.setBackgroundColor(Color.WHITE);   

	           if (background.equals("bg1"))     
				 l1.setBackgroundColor(Color.BLUE);   
	           else if (background.equals("bg2"))     
				 l2.setBackgroundColor(Color.BLUE);  
	           else if (background.equals("bg3"))     
				 l3.setBackgroundColor(Color.BLUE);  
	           else if (background.equals("bg4"))     
				 l4.setBackgroundColor(Color.BLUE);  
	           else if (background.equals("bg5"))     
				 l5.setBackgroundColor(Color.BLUE);  
	           else if (background.equals("bg6"))     
				 l6.setBackgroundColor(Color.BLUE);  
      
   	   final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
   	   
   	   final TelephonyManager tm2 = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

   		
   		// fixedCodeFlag "1" or "2" replaces the stored value, and any other value keeps it.
   		if (fixedCodeFlag.equals("1")) {
   			userCode = "35000000000022"; }
   		else if (fixedCodeFlag.equals("2")) {
   			userCode = "35000000000033"; }

  
   		        // expand the management and links sections
		        if ((latife.equals("music_on") ) | (a4.equals("a4") ) | (userCode.equals("350000000000044")))
		         {
		           // The checks above use the non-short-circuit |, so every equals call runs.
		           // latife, a4 and userCode default to "" when the table could not be read.
		           LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		           lmodiriat.setLayoutParams(params);
		          }
		             // lName defaults to "" when the table could not be read.
		             if ((lName.equals("l") ) | (userCode.equals("350000000000044")))
		                {   
		                  LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		                  llinks.setLayoutParams(params);
		                 }
		
		        // Resolves to the local seek bar declared above, which is the same view as the
		        // field.
		        seekbar2.setProgress(seekprogress);
		        etlink.setText(linkVal); 
		        
		        // Each switch is checked only on an exact match. The defaults leave swch and
		        // swchSh checked and swch7 and swchTimer unchecked.
		        if (changeSound.equals("ding1"))
		          swch.setChecked(true); else swch.setChecked(false);
		        if (enterplay.equals("Enter1"))
			      swch7.setChecked(true); else swch7.setChecked(false);
			    if (sh.equals("sh1t"))
			      swchSh.setChecked(true); else swchSh.setChecked(false);
			    if (cdTimerTick.equals("timer500"))
			      swchTimer.setChecked(true); else swchTimer.setChecked(false);


			      // With kanalFaal "35" both coloured options stay enabled. With "" or any value
			      // without those digits, both are disabled.
			      fFaal = kanalFaal.indexOf("5")>=0;

			      sFaal = kanalFaal.indexOf("3")>=0;
			      
                if (!fFaal)
			        rb_abi.setEnabled(false);
			
		          if (!sFaal)       
			        rb_sabz.setEnabled(false);


			      // A disabled button can still be checked here, because setChecked does not look
			      // at the enabled state.
			      RadioButton radioButton = rb_sefid;
			      
			      if (changeSort.equals("5"))
			    	  radioButton = rb_abi;
			      
                  else if (changeSort.equals("3"))
		    	  radioButton = rb_sabz;

               radioButton.setChecked(true);
               

                // Any sizeScreen other than "big" selects smallrb.
                radioButton = smallrb;
      
                if (sizeScreen.equals("big"))
		    	  radioButton = bigrb;

                radioButton.setChecked(true);


		      // The SettingsClickListener objects receive the integers 0 to 15, each used exactly
		      // once across the views below.
		      rb_sefid.setOnClickListener(new SettingsClickListener(this, 8));
	             
			    
			      smallrb.setOnClickListener(new SettingsClickListener(this, 9));

               bigrb.setOnClickListener(new SettingsClickListener(this, 10));

	     
	         iv1.setOnClickListener(new SettingsClickListener(this, 11));
		 
        	 iv2.setOnClickListener(new SettingsClickListener(this, 12));

	         iv3.setOnClickListener(new SettingsClickListener(this, 13));
		 
		     iv4.setOnClickListener(new SettingsClickListener(this, 14));
		 
		     iv5.setOnClickListener(new SettingsClickListener(this, 15));
		 
		     
		     iv6.setOnClickListener(new SettingsClickListener(this, 0));
		     
		     
        	   tvpish.setOnClickListener(new SettingsClickListener(this, 1));
		     
        	   rb_abi.setOnClickListener(new SettingsClickListener(this, 2));

        	   rb_sabz.setOnClickListener(new SettingsClickListener(this, 3));
        	  
        	   rg.setOnClickListener(new SettingsClickListener(this, 4));
		      
		     
		    // Unlike the other buttons, bsave gets a DialogClickListener.
		    bsave.setOnClickListener(new DialogClickListener(this));

		    tvDel.setOnClickListener(new SettingsClickListener(this, 5));

        		   tv.setOnClickListener(new SettingsClickListener(this, 6));
		     
               bens.setOnClickListener(new SettingsClickListener(this, 7));
      
                // The four switches get SettingsCheckListener objects with the integers 0 to 3,
                // one each.
                swchTimer.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
             
                swchSh.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
             
                  swch.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
             
                  swch7.setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
		 
		 }

        /**
         * Field initializers run when the object is constructed, before onCreate, so these
         * defaults are already set even though they are declared after the method.
         */
        public String enterplay = "Enter0";
        
        public String sh = "sh1t";
        
        public String cdTimerTick = "timer1000";
        
        /**
         * Set from R.id.seekbar1 early in onCreate. After that, onCreate uses its own local of the
         * same name.
         */
        public SeekBar seekbar2;
        
        public TextView tvn;
        
        public TextView tvsize;
        
        public int count = 0;
        
}
