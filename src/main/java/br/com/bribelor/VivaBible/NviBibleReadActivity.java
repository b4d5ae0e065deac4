/*
 * Shows the verses of one chapter held in the ReadingReferences singleton and moves to the
 * previous or next chapter. The title and background are coloured from the stored colour type.
 * Each chapter change replaces the singleton's references and calls showVerses again, which also
 * saves the position as "lastChooseBook" for the book chooser. Tapping a verse opens
 * NviBibleVerseManagementActivity, passing book, chapter and verse through its static setters.
 * When that activity returns, the chapter is reloaded from the database so edits appear.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bribelor.VivaBible.Util.BibleReference;
import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.PropertyUtil;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

import java.util.List;

public class NviBibleReadActivity extends Activity implements View.OnClickListener{
	
	private DataBaseHelper dbHelper = null;
	/**
	 * Book number, chapter and book name of the shown chapter, taken from its first verse; they
	 * drive navigation and verse editing.
	 */
	private Integer nrCapitulo = null;
	private Integer nrLivro = null;
	private String nomeLivro = null;
	private NviBibleVerseListViewAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.readbible);
		
		Button prev = (Button) findViewById(R.id.btnPrevious);
		prev.setOnClickListener(this);
		Button next = (Button) findViewById(R.id.btnNext);
		next.setOnClickListener(this);
		
	    try {
	    	
	    	// Runs before the database is opened because it only reads the shared references.
	    	// dbHelper is needed later, by the button and result handlers.
	    	showVerses();
		   
	    	dbHelper = DataBaseHelper.getInstance(this);
			
		    dbHelper.createDataBase();
		 
			dbHelper.openDataBase();
		    
		    
		}catch(Exception e){
			AlertDialog LDialog = new AlertDialog.Builder(this)
				.setTitle("Exceção Inesperada")
				.setMessage("Descrição: " + e.getMessage())
				.setPositiveButton(android.R.string.ok, null)
				.create();		
	   				
				LDialog.show();
		}
	}
	
	public void showVerses()
	{
		List<BibleReference> refs = ReadingReferences.getInstance().getReferences();
	    
	    if(refs != null && refs.size() != 0)
	    {
	    	ListView listView = (ListView) findViewById(R.id.lstVwVerses);  
		    if(refs.size() > 0)
		    {
		    	BibleReference br = refs.get(0);
		    	// Every verse in the list is taken to share the first verse's book and chapter.
		    	nrCapitulo = Integer.valueOf(br.getChapter());
		    	nrLivro = Integer.valueOf(br.getBookNumber());
		    	nomeLivro = br.getBookName();
		    	TextView titulo = (TextView) findViewById(R.id.txtCapitulo);  
		    	titulo.setText(new StringBuilder().append(br.getBookName()).append(" ").append(br.getChapter()).toString());
		    	if(ReadingReferences.getInstance().getReadColorTypes() != null)
		    	{
					// Types 0 and 1 get a black title and other types get a white one; with no
					// type set, the title is black.
					if(ReadingReferences.getInstance().getReadColorTypes() == 0 || ReadingReferences.getInstance().getReadColorTypes() == 1)
						titulo.setTextColor(Color.BLACK);
					else
						titulo.setTextColor(Color.WHITE);
				}else{
					titulo.setTextColor(Color.BLACK);
				}
		    	try{
		    		// Stores zero-based positions for the chooser spinners, using book number
		    		// minus one as the book position; book 1 chapter 3 becomes "0#2".
		    		PropertyUtil.storeProperty("lastChooseBook", new StringBuilder().append((Integer.valueOf(br.getBookNumber()) - 1))
			        .append("#").append(Integer.valueOf(br.getChapter()) - 1).toString(), this);
		    	}catch(Exception e){
		   			 AlertDialog LDialog = new AlertDialog.Builder(this)
		   				.setTitle("Exceção Inesperada")
		   				.setMessage("Descrição: " + e.getMessage())
		   				.setPositiveButton(android.R.string.ok, null)
		   				.create();		
		   				
		   				LDialog.show();
		   			}
		    }
		    adapter = new NviBibleVerseListViewAdapter(this, R.layout.verse_list_view_item, refs);        
	        
	        // Type 0, or any value outside 1 to 3, leaves the layout's own background in place.
	        if(ReadingReferences.getInstance().getReadColorTypes() != null)
			{
				if(ReadingReferences.getInstance().getReadColorTypes() == 1)
					((RelativeLayout) findViewById(R.id.myScreen)).setBackgroundColor(Color.WHITE);
				else if(ReadingReferences.getInstance().getReadColorTypes() == 2)
					((RelativeLayout) findViewById(R.id.myScreen)).setBackgroundColor(Color.BLACK);
				else if(ReadingReferences.getInstance().getReadColorTypes() == 3)
				{
					RelativeLayout rl = (RelativeLayout) findViewById(R.id.myScreen);
			        Drawable drawable = getResources().getDrawable(R.drawable.pergaminhodark);
			        rl.setBackgroundDrawable(drawable);
				}
			}
			       
	        listView.setAdapter(adapter);
	        
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	  // The verse number is the row text before the first "-", so "12 - ..." gives
	            	  // 12.
	            	  String[] refParts = ((TextView)view.findViewById(R.id.txtViewVerse)).getText().toString().split("-");
	            	  Integer nrVersiculo = null;
	            	  if(refParts != null && refParts.length > 0)
	            		  nrVersiculo = Integer.parseInt(refParts[0].trim());
	            	  NviBibleReadActivity.this.openVerseDataUpdateActivity(nrVersiculo);
	              }
	        });
		    
	    }else{
	    	
	    	// With no references there is nothing to show, so pressing OK closes the screen.
	    	AlertDialog LDialog = new AlertDialog.Builder(this)
			.setTitle("Alerta")
			.setMessage("Não foi encontrado nenhum versículo para os filtros desejados.")
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		            // When the user clicks OK, close the activity
		            NviBibleReadActivity.this.finish();
		        }
		    })
			.create();		
			
			LDialog.show();
		}
	}
	
	private void openVerseDataUpdateActivity(Integer nrVersiculo)
	{
		Intent myIntent = new Intent(this, NviBibleVerseManagementActivity.class);
		
		// The values go through static setters rather than Intent extras, so they must be set
		// before the activity starts.
		NviBibleVerseManagementActivity.setNrLivro(nrLivro);
		NviBibleVerseManagementActivity.setNrCapitulo(nrCapitulo);
		NviBibleVerseManagementActivity.setNrVersiculo(nrVersiculo);
		// Request code 999 tells onActivityResult to reload only after verse editing.
		startActivityForResult(myIntent, 999);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == 999)
		{
			try
			{
			   ReadingReferences readRefs = ReadingReferences.getInstance();
			   // Reloads the same chapter by book name and chapter number string, so changes made
			   // in the editing screen are shown.
			   List<BibleReference> refs = dbHelper.getBookChapterVerses(nomeLivro, nrCapitulo.toString());
			   // An empty result keeps the current verses on screen.
			   if(refs != null && refs.size() > 0)
			   {
				   readRefs.clearReferences();
	    	       readRefs.setReferences(refs);
	    	       showVerses();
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
	}

	public void onClick(View v) {
	   
	   try
	   {
		   // Any view other than btnPrevious asks for the next chapter.
		   Boolean isPrevious = v.getId() == R.id.btnPrevious;
		   ReadingReferences readRefs = ReadingReferences.getInstance();
		   List<BibleReference> refs = null;
		   
		   if(isPrevious && nomeLivro != null && nrCapitulo != null)
			   refs = dbHelper.getPreviousBookChapterVerses(nomeLivro, nrCapitulo.toString());
		   else
			   refs = dbHelper.getNextBookChapterVerses(nomeLivro, nrCapitulo.toString());
		   // When the query finds nothing, the current chapter stays on screen.
		   if(refs != null && refs.size() > 0)
		   {
			   readRefs.clearReferences();
    	       readRefs.setReferences(refs);
    	       showVerses();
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
}
