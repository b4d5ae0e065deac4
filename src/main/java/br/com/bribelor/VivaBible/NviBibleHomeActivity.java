/*
 * Start screen that routes to the reading, search, subject and verse-subject screens and manages
 * the reading background choice. On each navigation the chosen background position is copied into
 * the shared ReadingReferences singleton. It is saved as the "background" property only when the
 * save button is pressed. While the "updateVersesVersion" property is missing or below 1, a
 * progress dialog is shown, and preparing it starts a ProgressThread that runs the database verse
 * fix. The main-thread handler moves the bar on each message; at 51 it dismisses the dialog and
 * tells the thread to finish. The thread then stores "1", so later launches skip the fix.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.PropertyUtil;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

public class NviBibleHomeActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Kept as a field because onClick reads its position for every navigation button.
	 */
	Spinner spnBackground = null; 
	DataBaseHelper dbHelper = null;
	/**
	 * Created anew in onPrepareDialog and marked done by the handler once progress reaches the
	 * maximum.
	 */
	ProgressThread progressThread = null;
	ProgressDialog progressDialog = null;
	static final int PROGRESS_DIALOG = 0;
    /**
     * Runs on the main thread, so it may touch the dialog even though the messages are sent from
     * the worker thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Get the current value of the variable total from the message data
            // and update the progress bar.
            int total = msg.arg1;
            progressDialog.setProgress(total);
            // 51 equals the maximum set in onCreateDialog. Only this branch ends the worker's wait
            // loop, so the dialog and the worker finish together.
            if (total >= 51){
                dismissDialog(PROGRESS_DIALOG);
                progressThread.setState(ProgressThread.STATE_DONE);
            }
        }
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		try{
			dbHelper = DataBaseHelper.getInstance(this);
			dbHelper.createDataBase();
			dbHelper.openDataBase();
			
			String backgroundConfig = PropertyUtil.getProperty("background",this);
			String updateVersesVersion = PropertyUtil.getProperty("updateVersesVersion",this);
			
			// Integer.valueOf throws on a non-numeric value, which lands in the catch below and
			// skips the rest of the setup. showDialog builds the dialog through onCreateDialog on
			// first use and calls onPrepareDialog on every show.
			if(updateVersesVersion == null || Integer.valueOf(updateVersesVersion) < 1)
				showDialog(PROGRESS_DIALOG);
			

		    ImageButton imgBtn = (ImageButton) findViewById(R.id.imgBtnRead);
		    imgBtn.setOnClickListener(this);
		    ImageButton imgSrch = (ImageButton) findViewById(R.id.imgBtnSearch);
		    imgSrch.setOnClickListener(this);
		    Button btnSave = (Button) findViewById(R.id.btnSavePrefs);
		    btnSave.setOnClickListener(this);
		    ImageButton imgBtnTheme = (ImageButton) findViewById(R.id.imgBtnTheme);
		    imgBtnTheme.setOnClickListener(this);
		    ImageButton imgBtnVerseTheme = (ImageButton) findViewById(R.id.imgBtnVerseTheme);
		    imgBtnVerseTheme.setOnClickListener(this);
		    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		            this, R.array.background_itens, android.R.layout.simple_spinner_item);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    
		    spnBackground = (Spinner) findViewById(R.id.spnBackground);
		    spnBackground.setAdapter(adapter);
		    if (backgroundConfig != null && !backgroundConfig.equals(""))
		    {
		    	// The saved value is a spinner position. It is copied into ReadingReferences so
		    	// the reading screen uses it even before a navigation button sets it; that screen
		    	// treats 1, 2 and 3 as different backgrounds.
		    	spnBackground.setSelection(Integer.parseInt(backgroundConfig));
		    	ReadingReferences.getInstance().setReadColorTypes(Integer.parseInt(backgroundConfig));
		    }
		    // Shown only once the verse fix has been recorded, i.e. on launches that skip the
		    // progress dialog.
		    if(updateVersesVersion != null && updateVersesVersion.equals("1"))
		    {
		    	Toast toast = Toast.makeText(this, "Para salvar as configurações de fundo de tela clique no botão salvar.", Toast.LENGTH_SHORT);
		        toast.setGravity(Gravity.CENTER, 0, 0);
		        toast.show();
		    }
		}catch(Exception e){
			AlertDialog LDialog = new AlertDialog.Builder(this)
				.setTitle("Exceção Inesperada")
				.setMessage("Descrição: " + e.getMessage())
				.setPositiveButton(android.R.string.ok, null)
				.create();		
	   				
				LDialog.show();
		}
	}

	public void onClick(View v) {
	   
	   try
	   {
	       if (v.getId() == R.id.imgBtnRead){
	           // Copies the current, possibly unsaved, background position so the next screen uses
	           // it for this session.
	           ReadingReferences.getInstance().setReadColorTypes(spnBackground.getSelectedItemPosition());
	           Intent myIntent = new Intent(v.getContext(), NviBibleChooseBookActivity.class);
		   	   startActivityForResult(myIntent, 0);
	       }else if (v.getId() == R.id.imgBtnSearch){
	           ReadingReferences.getInstance().setReadColorTypes(spnBackground.getSelectedItemPosition());
	           Intent myIntent = new Intent(v.getContext(), NviBibleSearchActivity.class);
		       startActivityForResult(myIntent, 0);
	       }else if (v.getId() == R.id.btnSavePrefs){
	    	  // spnBackground is still null here if onCreate threw before assigning it.
	    	  if(spnBackground == null)
	    		  spnBackground = (Spinner) findViewById(R.id.spnBackground);
	    	  PropertyUtil.storeProperty("background",String.valueOf(spnBackground.getSelectedItemPosition()),v.getContext());
	    	  Toast toast = Toast.makeText(this, "Configurações de fundo de tela salvas!", Toast.LENGTH_SHORT);
		      toast.setGravity(Gravity.CENTER, 0, 0);
		      toast.show();
	       }else if (v.getId() == R.id.imgBtnTheme){
	           ReadingReferences.getInstance().setReadColorTypes(spnBackground.getSelectedItemPosition());
		       Intent myIntent = new Intent(v.getContext(), NviBibleSubjectActivity.class);
			       startActivityForResult(myIntent, 0);
	       }else if (v.getId() == R.id.imgBtnVerseTheme){
	           ReadingReferences.getInstance().setReadColorTypes(spnBackground.getSelectedItemPosition());
		       Intent myIntent = new Intent(v.getContext(), NviBibleVerseSubjectActivity.class);
			       startActivityForResult(myIntent, 0);
	       }    
	      
	   }catch(Exception e){
		AlertDialog LDialog = new AlertDialog.Builder(this)
					.setTitle("Exceção Inesperada")
					.setMessage("Descrição: " + e.getMessage())
					.setPositiveButton(android.R.string.ok, null)
					.create();		
	   				
					LDialog.show();
	   }                                                    
	}
	
	protected Dialog onCreateDialog(int id) {
        // This local shadows the field. Only the field is set for PROGRESS_DIALOG, and any other
        // id returns null.
        final ProgressDialog progressDialog;
        switch(id) {
        	case PROGRESS_DIALOG: 
        		this.progressDialog = new ProgressDialog(NviBibleHomeActivity.this);
        		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        		this.progressDialog.setMessage("Corrigindo versículos insconsistentes...");
        		// Must stay equal to the 51 threshold checked in the handler.
        		this.progressDialog.setMax(51);
        		return this.progressDialog;
            default:
                progressDialog = null;
        }
        return progressDialog;
    }

    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id) {
        case PROGRESS_DIALOG:
        	// Called on every show, so each showing resets the bar and starts a fresh worker.
        	this.progressDialog.setProgress(0);
            this.progressThread = new ProgressThread(handler, this);
            this.progressThread.start();
        }
    }

    /** Thread that fixes the inconsistent verses and waits until the progress dialog is done */
    class ProgressThread extends Thread {

        // Class constants defining state of the thread
        final static int STATE_DONE = 0;
        final static int STATE_RUNNING = 1;
        Context mContext;

        // Handler on the main thread that receives the progress updates
        Handler mHandler;

        // Milliseconds to sleep (0.1 seconds)
        final static int sleep_time = 100;

        // Current state of the thread, set by the handler on the main thread
        volatile int mState;

        // Constructor with an argument that specifies Handler on main thread
        // to which messages will be sent by this thread.
        ProgressThread(Handler h, Context c) {
            mHandler = h;
            mContext = c;
        }

        // Resets the progress, runs the verse fix (which reports its progress to the
        // handler), waits until the handler marks the thread as done and then stores
        // that the fix was applied.
        public void run() {
            mState = STATE_RUNNING;
            	// Sends 0 first so the bar starts empty.
            	Message msg = mHandler.obtainMessage();
                msg.arg1 = 0;
                mHandler.sendMessage(msg);
            	// Runs on this worker thread, which keeps the main thread free to handle the
            	// progress messages meanwhile.
            	dbHelper.updateVersesError(mHandler);
            // Polls every 100 ms until the handler calls setState(STATE_DONE). mState is volatile,
            // so that main-thread write is seen here.
            while (mState == STATE_RUNNING) {
	            try {
	                Thread.sleep(sleep_time);
	            } catch (java.lang.InterruptedException e) {
	                Log.e("ERROR", "Thread Interrupted");
	            }
            }
            try{
            	// Recorded only after the wait ends. On later launches onCreate then skips the
            	// dialog, because "1" is not below 1.
            	PropertyUtil.storeProperty("updateVersesVersion","1", mContext);
            }catch(final Exception e){
            	// This worker has no looper, so the dialog is built and shown on the main thread.
            	mHandler.post(new Runnable() {
            		public void run() {
	   			 AlertDialog LDialog = new AlertDialog.Builder(mContext)
	   				.setTitle("Exceção Inesperada")
	   				.setMessage("Descrição: " + e.getMessage())
	   				.setPositiveButton(android.R.string.ok, null)
	   				.create();		
	   				
	   				LDialog.show();
            		}
            	});
	   			}
       }

        public void setState(int state) {
            mState = state;
        }
    }
}
