/*
 * Edits one verse's personal data: highlight colour, subject and comment. It can also share the
 * verse text. The verse is chosen through the three static setters, which must be called before
 * the activity starts. onCreate loads that verse and fills a read-only text field, the colour
 * radio buttons, the comment box and a subject spinner. Saving writes all three values back
 * through updateVerseData. Every button click finishes the activity after its action, including
 * cancel.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import br.com.bribelor.VivaBible.Util.BibleReference;
import br.com.bribelor.VivaBible.Util.DataBaseHelper;

import java.io.IOException;
import java.util.List;

public class NviBibleVerseManagementActivity extends Activity implements View.OnClickListener {
	
	/**
	 * These are static, so they outlive any single instance. Both onCreate and saveVerseData read
	 * them to identify the same verse.
	 */
	private static Integer nrLivro = null;
	private static Integer nrCapitulo = null;
	private static Integer nrVersiculo = null;
	
	DataBaseHelper dbHelper = null;
	
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.versedatastore);
		
		try {
			
			dbHelper = DataBaseHelper.getInstance(this);
			
			// The verse is loaded by the book, chapter and verse numbers set earlier through the
			// static setters.
			BibleReference br = dbHelper.getVersesByBookChapterVerse(nrLivro, 
																	 nrCapitulo, 
																	 nrVersiculo);
			
			Button btnSave = (Button) findViewById(R.id.btnSalvar);
			btnSave.setOnClickListener(this);
			
			Button btnCancel = (Button) findViewById(R.id.btnCancelar);
			btnCancel.setOnClickListener(this);
			
			Button btnCompartilhar = (Button) findViewById(R.id.btnCompartilhar);
			btnCompartilhar.setOnClickListener(this);
			
			EditText edtVerse = (EditText) findViewById(R.id.edtVerse);
			// The text uses the same "Book C:V - text" form as the search results. The share
			// button sends this field's text.
			edtVerse.setText(br.getBookName() + " " + br.getChapter() + ":" 
							+ br.getVerseNumber() + " - " 
							+ br.getVerseValue());
			// The field is disabled so it cannot be edited, but its text is still read for
			// sharing.
			edtVerse.setEnabled(false);
			
			RadioButton blue = (RadioButton) findViewById(R.id.radioBlue);
			RadioButton green = (RadioButton) findViewById(R.id.radioGreen);
			RadioButton red = (RadioButton) findViewById(R.id.radioRed);
			RadioButton yellow = (RadioButton) findViewById(R.id.radioYellow);
			RadioButton nenhum = (RadioButton) findViewById(R.id.radioNenhum);
			
			// Codes 1 to 4 select blue, green, red and yellow, the same mapping saveVerseData
			// writes back. Any other code checks "nenhum".
			if (br.getColor() == 1l) {
				blue.setChecked(true);
			} else if (br.getColor() == 2l) {
				green.setChecked(true);
			} else if (br.getColor() == 3l) {
				red.setChecked(true);
			} else if (br.getColor() == 4l) {
				yellow.setChecked(true);
			} else {
				nenhum.setChecked(true);
			}
			
			EditText edtComment = (EditText) findViewById(R.id.editComment);
			
			// A null comment leaves the box empty; saveVerseData turns a blank box back into null.
			if (br.getComentario() != null) {
				edtComment.setText(br.getComentario());
			}
			
			fillSubjects(br);
			
		} catch (Exception ex) {
			AlertDialog LDialog = new AlertDialog.Builder(this)
			.setTitle("Excessão Inesperada")
			.setMessage("Descrição: "+ex.getMessage())
			.setPositiveButton(android.R.string.ok,null).create();
			LDialog.show();
		}
	}
	
	public static void setNrLivro(Integer nrLivro) {
		NviBibleVerseManagementActivity.nrLivro = nrLivro;
	}
	
	public static void setNrCapitulo(Integer nrCapitulo) {
		NviBibleVerseManagementActivity.nrCapitulo = nrCapitulo;
	}
	
	public static void setNrVersiculo(Integer nrVersiculo) {
		NviBibleVerseManagementActivity.nrVersiculo = nrVersiculo;
	}
	
	private void fillSubjects(BibleReference br) throws IOException {
		List<Subject> subjects = dbHelper.getSubjects();
		
		// The placeholder with id -1 sits at index 0, so the spinner shows no subject by default.
		// saveVerseData maps any id of 0 or less to null.
		Subject nenhum = new Subject(-1l, "Nenhum");
		
		subjects.add(0, nenhum);
		
		Spinner spnTemas = (Spinner) findViewById(R.id.spnTemas);
		NviBibleSubjectSpinnerAdapter spinnerArrayAdapter = new NviBibleSubjectSpinnerAdapter
		   (this, android.R.layout.simple_spinner_item, subjects);
		   spinnerArrayAdapter.setDropDownViewResource(
		   android.R.layout.simple_spinner_dropdown_item);
		   spnTemas.setAdapter(spinnerArrayAdapter);
		   
		   if(br.getIdTema() != null) {
			   int i = 0;
			   // This finds the position of the verse's subject, comparing Long values with
			   // equals. For subjects with ids [-1, 5, 8] and idTema 8, i ends at 2. If there is
			   // no match, i equals the list size and the selection stays at "Nenhum".
			   for (Subject sub : subjects) {
				   if(sub.getId().equals(br.getIdTema()))
					   break;
				   i++;
			   }
			   if(i < subjects.size()) {
				   spnTemas.setSelection(i);
			   }
		   }
	}
	
	/**
	 * Sends the text as text/plain through the system chooser, with a fixed subject line.
	 */
	private void shareVerse(String shareText) {
		
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
		
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
		
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnSalvar:
				saveVerseData();
				break;
			// There is no break here, so control falls into default, which only breaks. Cancel
			// reaches default directly.
			case R.id.btnCompartilhar:
				EditText edtVerse = (EditText) findViewById(R.id.edtVerse);
				shareVerse(edtVerse.getText().toString());
			default:
				break;
		}
		
		// The activity closes after any button, after the save has run or the share chooser has
		// been launched.
		finish();
	}
	
	private void saveVerseData() {
		EditText editComment = (EditText) findViewById(R.id.editComment);
		String comment = editComment.getText().toString();
		
		// A comment that is blank or only whitespace is stored as null.
		if (comment.trim().equals("")) {
			comment = null;
		}
		
		Spinner spinner = (Spinner) findViewById(R.id.spnTemas);  
	    Subject subject = (Subject)spinner.getSelectedItem();
	    Long idSubject = subject.getId();
	    
	    // The "Nenhum" placeholder, and any id of 0 or less, is saved as no subject.
	    if(idSubject <= 0) {
	    	idSubject = null;
	    }
	    
	    RadioButton blue = (RadioButton) findViewById(R.id.radioBlue);
		RadioButton green = (RadioButton) findViewById(R.id.radioGreen);
		RadioButton red = (RadioButton) findViewById(R.id.radioRed);
		RadioButton yellow = (RadioButton) findViewById(R.id.radioYellow);
		
		// The colour stays null when the "nenhum" radio is the checked one.
		Long color = null;
		
		if (blue.isChecked()) {
			color = 1l;
		} else if (green.isChecked()) {
			color = 2l;
		} else if (red.isChecked()) {
			color = 3l;
		} else if (yellow.isChecked()) {
			color = 4l;
		}
	    
		// The save uses the static verse numbers, so they must not change between onCreate and
		// this call.
		dbHelper.updateVerseData(NviBibleVerseManagementActivity.nrLivro, 
								 NviBibleVerseManagementActivity.nrCapitulo, 
				 				 NviBibleVerseManagementActivity.nrVersiculo,
				 				 color,
				 				 idSubject,
				 				 comment);
	}
}
