/*
 * Lets the user pick a book and chapter from the database and opens the reading screen for them.
 * onCreate fills the book spinner and restores the saved book position. It then fills the chapter
 * spinner for that book and restores the saved chapter position. Both positions come from the
 * "lastChooseBook" property in the form "bookPosition#chapterPosition", e.g. "0#2". Before the
 * reading activity starts, the chosen chapter's verses go into the shared ReadingReferences
 * singleton, and that activity reads them from there. Changing the book refills the chapter
 * spinner, but the first selection callback is skipped so the restored chapter survives.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.bribelor.VivaBible.Util.BibleReference;
import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.PropertyUtil;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

import java.io.IOException;
import java.util.List;

public class NviBibleChooseBookActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	/**
	 * Shared database helper; onCreate opens it before any query in this class runs.
	 */
	DataBaseHelper dbHelper = null;
	/**
	 * Number of book selection callbacks to ignore; onCreate sets it to 1.
	 * mSpinnerInitializedCount counts how many have been ignored so far, and lastBook holds the
	 * book seen in the previous callback.
	 */
	private int mSpinnerCount = 0;
	private int mSpinnerInitializedCount = 0;
	private String lastBook = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choosebook);
		
		// Set before the listener is attached. The spinner fires onItemSelected for its initial
		// selection, and that first call must not refill the chapters and discard the chapter
		// restored by updateChapter.
		mSpinnerCount = 1;
		
		try {
			dbHelper = DataBaseHelper.getInstance(this);
			dbHelper.createDataBase();
			dbHelper.openDataBase();
			fillBooks();
			// The book selection has to be restored before fillChapters, because the chapter list
			// is loaded for whichever book is selected at that moment.
			this.updateBook();
			fillChapters();
			Button btnStartRead = (Button) findViewById(R.id.btnStartRead);
			btnStartRead.setOnClickListener(this);
			Spinner spnBooks = (Spinner) findViewById(R.id.spnBooks);
			spnBooks.setOnItemSelectedListener(this);
			// Runs last because fillChapters replaces the chapter adapter, which would reset any
			// selection made before it.
			this.updateChapter();
			
		    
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
	       if (v.getId() == R.id.btnStartRead)
	       {
	    	   ReadingReferences readRefs = ReadingReferences.getInstance();
	    	   readRefs.clearReferences();
	    	   // Queries by the selected book name and chapter label, since the spinners hold the
	    	   // shown strings rather than indexes.
	    	   List<BibleReference> refs = dbHelper.getBookChapterVerses(this.getSelectedBook(),this.getSelectedChapter());
	           readRefs.setReferences(refs);
	           Spinner sBooks = (Spinner)findViewById(R.id.spnBooks);
		       Spinner sChapters = (Spinner)findViewById(R.id.spnChapters);
		       // Saves the zero-based spinner positions, so a book at position 3 and a chapter at
		       // position 9 are stored as "3#9".
		       PropertyUtil.storeProperty("lastChooseBook", new StringBuilder().append(sBooks.getSelectedItemPosition()).append("#").append(sChapters.getSelectedItemPosition()).toString(),this);
		       // Drops the ignored-callback count below mSpinnerCount again, so one later
		       // selection callback for the same book is skipped instead of resetting the chapter
		       // list.
		       mSpinnerInitializedCount--;
	           Intent myIntent = new Intent(v.getContext(), NviBibleReadActivity.class);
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
	
	private String getSelectedBook()
	{
		Spinner bookSpinner = (Spinner) findViewById(R.id.spnBooks);
		String book = (String)bookSpinner.getSelectedItem();
		return book;
	}

	private String getSelectedChapter()
	{
		Spinner chapterSpinner = (Spinner) findViewById(R.id.spnChapters);
		String chapter = (String)chapterSpinner.getSelectedItem();
		return chapter;
	}
	
    private void fillBooks() throws IOException
    {
        String[] books = dbHelper.getBooks();
        
        Spinner spinner = (Spinner) findViewById(R.id.spnBooks);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, books); 
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		spinner.setAdapter(spinnerArrayAdapter);
    }
    
    private void fillChapters() throws IOException
    {
    	String[] chapters = dbHelper.getBookChapters(this.getSelectedBook());
    	
    	Spinner spinner = (Spinner) findViewById(R.id.spnChapters);
	    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, chapters); 
	    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	    spinner.setAdapter(spinnerArrayAdapter);
    }
   
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
	{
		try
		{
			String book = this.getSelectedBook();
			// A callback is skipped only while fewer than mSpinnerCount have been skipped and the
			// book is unchanged, or no book was seen yet. Any real book change refills the
			// chapters, which puts the chapter spinner back on its first entry.
			if(mSpinnerInitializedCount < mSpinnerCount && (lastBook == null || book.equals(lastBook)))
	        {
				mSpinnerInitializedCount++;
	        }else{
			    fillChapters();
	        }
	        lastBook = book;
		}catch (IOException e) {
	    	 AlertDialog LDialog = new AlertDialog.Builder(this)
				.setTitle("Exceção Inesperada")
				.setMessage("Descrição: " + e.getMessage())
				.setPositiveButton(android.R.string.ok, null)
				.create();		
	   				
				LDialog.show();
	     }
	}
	
	public void onNothingSelected(AdapterView<?> parent) 
	{
	}
	
	public void updateBook() throws IOException
     {
        
        String lastChooseBook = PropertyUtil.getProperty("lastChooseBook",this);
        if(lastChooseBook != null && !lastChooseBook.equals(""))
        {
          // A value without exactly one "#" is ignored. A non-numeric part makes parseInt throw,
          // and that exception reaches the catch in onCreate.
          String[] data = lastChooseBook.split("#");
          if(data.length == 2){
        	Toast toast = Toast.makeText(this, "Resgatando último livro lido.", Toast.LENGTH_SHORT);
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.show();
        	Spinner sBooks = (Spinner)findViewById(R.id.spnBooks);
            sBooks.setSelection(Integer.parseInt(data[0]));
          }
        }
     }
	
	public void updateChapter() throws IOException
    {
       
       String lastChooseBook = PropertyUtil.getProperty("lastChooseBook",this);
       if(lastChooseBook != null && !lastChooseBook.equals(""))
       {
          String[] data = lastChooseBook.split("#");
          if(data.length == 2){
        	Toast toast = Toast.makeText(this, "Resgatando último capítulo lido.", Toast.LENGTH_SHORT);
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.show();
        	Spinner sChapters = (Spinner)findViewById(R.id.spnChapters);
            sChapters.setSelection(Integer.parseInt(data[1]));
          }
       }
    }
}
