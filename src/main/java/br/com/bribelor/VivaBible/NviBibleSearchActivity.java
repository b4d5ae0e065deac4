/*
 * Searches verses by a typed word and an optional testament filter, then opens the results screen.
 * onCreate prepares the shared database helper and wires the search button, and onClick checks the
 * input and runs the query. The results are handed over through the ReadingReferences singleton
 * rather than the Intent, so they must be stored there before the results activity is started.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.bribelor.VivaBible.Util.BibleReference;
import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

import java.util.List;

public class NviBibleSearchActivity extends Activity implements View.OnClickListener {

	/**
	 * Assigned in onCreate and used by onClick for the search query.
	 */
	DataBaseHelper dbHelper = null;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.searchverse);
		
		try {
		
			// The database is created and then opened before any query. If either step throws, the
			// message is shown in a dialog and the screen still finishes loading.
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
		
		final Button btnSearch = (Button) findViewById(R.id.btnSearch);        
		btnSearch.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.btnSearch) {
				EditText editText = (EditText) findViewById(R.id.txtSearch);
				String clue = editText.getText().toString();
				
				// Only exactly empty text is rejected here; whitespace-only input goes on to the
				// search.
				if(clue.equals("")) {
					AlertDialog LDialog = new AlertDialog.Builder(this)
					.setTitle("Alerta")
					.setMessage(
							"Você deve digitar ao menos uma palavra.")
							.setPositiveButton(android.R.string.ok, null).create();
					LDialog.show();
				} else {
					ReadingReferences readRefs = ReadingReferences.getInstance();
					// Previous references are cleared before this search's list is stored in the
					// same singleton.
					readRefs.clearReferences();
					
					CheckBox chkAT = (CheckBox) findViewById(R.id.checkBoxAT);
					CheckBox chkNT = (CheckBox) findViewById(R.id.checkBoxNT);
					
					// The filter is chosen from the two boxes. Only "Antigo Testamento" checked
					// gives that string, and only "Novo Testamento" checked gives that one. Both
					// checked or neither checked leave null, which getVersesByClue receives
					// unchanged.
					String testament = null;
					
					if (chkAT.isChecked() && !chkNT.isChecked()) {
						testament = "Antigo Testamento";
					} else if (!chkAT.isChecked() && chkNT.isChecked()) {
						testament = "Novo Testamento";
					}
					
					List<BibleReference> refs = dbHelper.getVersesByClue(clue, testament);
					readRefs.setReferences(refs);
					
					// The results screen reads its list back from ReadingReferences, so
					// setReferences above must run before this start.
					Intent myIntent = new Intent(v.getContext(), NviBibleSearchReadActivity.class);
		            startActivityForResult(myIntent, 0);
				}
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
