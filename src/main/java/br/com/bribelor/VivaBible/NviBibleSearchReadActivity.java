/*
 * Shows the verses left in ReadingReferences by the search screen, one text line per verse,
 * coloured by the shared reading colour type. Tapping a line parses its book and chapter back out
 * of the text and replaces the shared references with that whole chapter. It then opens the
 * reading screen. If there are no results, an alert closes this activity when OK is pressed,
 * returning to the search.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bribelor.VivaBible.Util.BibleReference;
import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.JUtil;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

import java.util.ArrayList;
import java.util.List;

public class NviBibleSearchReadActivity extends Activity {

	DataBaseHelper dbHelper = null;
	
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.searchreadbible);
		
		try {
		
			dbHelper = DataBaseHelper.getInstance(this);
			dbHelper.createDataBase();
			dbHelper.openDataBase();
		
		} catch (Exception ex) {
			AlertDialog LDialog = new AlertDialog.Builder(this)
			.setTitle("Excessão Inesperada")
			.setMessage("Descrição: "+ex.getMessage())
			.setPositiveButton(android.R.string.ok,null).create();
			LDialog.show();
		}
		
		try {
			
			// This list is filled by the search screen just before it starts this activity.
			List<BibleReference> refs = ReadingReferences.getInstance().getReferences();
			
			// A null list and an empty list get the same alert. Its OK handler finishes the
			// activity instead of showing an empty list.
			if(refs == null || refs.size() == 0) {
				AlertDialog LDialog = new AlertDialog.Builder(this)
				.setTitle("Alerta")
				.setMessage(
				"Não foi encontrado nenhum versículo para os filtros desejados.")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog, int id) {							
		    			NviBibleSearchReadActivity.this.finish();
		    		}
		    	}).create();
		    	LDialog.show();
			} else {
				ListView listView = (ListView) findViewById(R.id.lstVwVerses);
				
				List<String> verses = new ArrayList<String>();
				
				for (BibleReference br : refs) {
					// Each line has the form "Book C:V - text", for example book, chapter 3, verse
					// 16 gives "Book 3:16 - text". The tap handler parses this string back with
					// JUtil.getReferencePieces, so the two must stay in step.
					String verse = br.getBookName() + " " + br.getChapter() + ":" + br.getVerseNumber() + " - " + br.getVerseValue();
					verses.add(verse);
				}
	
				// The adapter is built on this array, so later changes to ReadingReferences do not
				// alter the displayed rows.
				String[] values = verses.toArray(new String[] {});
		
				getSharedPreferences("", MODE_PRIVATE);
				
				// The anonymous subclass only overrides getView to set each row's text colour.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1,
						android.R.id.text1, values) {
					
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View view = super.getView(position, convertView,
								parent);
						
						TextView textView = (TextView) view.findViewById(android.R.id.text1); 
						
						// Colour type null, 0 or 1 gives black text. Any other value, such as 2 or
						// 3, gives white text, to contrast with the dark backgrounds picked below
						// for 2 and 3.
						if(ReadingReferences.getInstance().getReadColorTypes()!=null)
							if(ReadingReferences.getInstance().getReadColorTypes()==0 
								|| ReadingReferences.getInstance().getReadColorTypes()==1)
								textView.setTextColor(Color.BLACK);
							else 
								textView.setTextColor(Color.WHITE);
						else
							textView.setTextColor(Color.BLACK);
					
						return view;
				}};
				
				// Background by colour type: 1 white, 2 black, 3 the dark parchment drawable.
				// Null, 0 or any other value keeps the layout's own background.
				if(ReadingReferences.getInstance().getReadColorTypes()!=null) {
					if (ReadingReferences.getInstance().getReadColorTypes()==1) 
						((RelativeLayout) findViewById(R.id.myScreen)).setBackgroundColor(Color.WHITE);
					else if (ReadingReferences.getInstance().getReadColorTypes()==2) 
						((RelativeLayout) findViewById(R.id.myScreen)).setBackgroundColor(Color.BLACK);
					else if (ReadingReferences.getInstance().getReadColorTypes()==3) {
						final RelativeLayout rl = (RelativeLayout) findViewById(R.id.myScreen);
						Drawable drawable = this.getResources().getDrawable(R.drawable.pergaminhodark);
			            rl.setBackgroundDrawable(drawable);
					}
				}
				
				listView.setAdapter(adapter);
	
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// The cast works because the root of simple_list_item_1 is the text1
						// TextView itself.
						TextView txtView = (TextView) view;
						String verseText = txtView.getText().toString();
						// The line's text is parsed back into book and chapter. Any result that is
						// not exactly two pieces makes the tap do nothing.
						String[] verseReference = JUtil.getReferencePieces(verseText);
						
						
						if (verseReference != null && verseReference.length == 2) {
							
							String book = verseReference[0];
							String chapter = verseReference[1];
						
							ReadingReferences readRefs = ReadingReferences.getInstance();
							// The chapter replaces the search results in the singleton. This
							// screen's list is unaffected because its adapter holds its own array.
							readRefs.clearReferences();
							
							// The chapter is passed as the string taken from the line text.
							List<BibleReference> refs = dbHelper.getBookChapterVerses(book, chapter);
							readRefs.setReferences(refs);
							
							Intent myIntent = new Intent(view.getContext(), NviBibleReadActivity.class);
				            startActivityForResult(myIntent, 0);
						}
					}
					
				});
			}
		} catch (Exception ex) {
			AlertDialog LDialog = new AlertDialog.Builder(this)
			.setTitle("Excessão Inesperada")
			.setMessage("Descrição: "+ex.getMessage())
			.setPositiveButton(android.R.string.ok,null).create();
			LDialog.show();
		}
	}
}
