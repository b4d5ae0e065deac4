/*
 * Shows a spinner of subjects read from the database and, when the search button is pressed,
 * fetches the verses tied to the selected subject and opens NviBibleSearchReadActivity to read
 * them. onCreate sets up the database helper and fills the spinner before it attaches the click
 * listener. The verse list reaches the reader through the shared ReadingReferences object rather
 * than through the Intent. Any exception in either step is shown in an alert with its message
 * instead of being thrown on.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import br.com.bribelor.VivaBible.Util.BibleReference;
import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

import java.io.IOException;
import java.util.List;

/**
 * 
 * Apresenta os versículos relacionados a um tema selecionado no spinner.
 */
public class NviBibleVerseSubjectActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Assigned in onCreate before the button listener is attached, so onClick can use it.
	 */
	DataBaseHelper dbHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.versesbysubject);

		try {

			dbHelper = DataBaseHelper.getInstance(this);
			// If loading the subjects throws, the button never gets its listener and the error
			// dialog is shown instead.
			fillSubjects();
			Button btnSearch = (Button) findViewById(R.id.btnSearch);
			btnSearch.setOnClickListener(this);

		} catch (Exception e) {
			AlertDialog LDialog = new AlertDialog.Builder(this).setTitle(
					"Excessão Inesperada").setMessage(
					"Descrição: " + e.getMessage()).setPositiveButton(
					android.R.string.ok, null).create();
			LDialog.show();

		}

	}

	private void fillSubjects() throws IOException {
		List<Subject> subjects = dbHelper.getSubjects();

		Spinner spnTemas = (Spinner) findViewById(R.id.spnTemas);
		// The adapter holds Subject objects, which is why onClick can cast getSelectedItem back to
		// Subject.
		NviBibleSubjectSpinnerAdapter spinnerArrayAdapter = new NviBibleSubjectSpinnerAdapter(
				this, android.R.layout.simple_spinner_item, subjects);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnTemas.setAdapter(spinnerArrayAdapter);
	}

	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.btnSearch) {
				Spinner spnTemas = (Spinner) this.findViewById(R.id.spnTemas);
				// This is null when the spinner has no items; subject.getId() then throws and the
				// catch block shows the error dialog.
				Subject subject = (Subject) spnTemas.getSelectedItem();
				List<BibleReference> refs = dbHelper.getVersesBySubject(subject
						.getId());
				// A null or empty result shows a notice instead of opening the reader with nothing
				// to show.
				if (refs == null || refs.size() == 0) {
					AlertDialog LDialog = new AlertDialog.Builder(this)
							.setTitle("Alerta")
							.setMessage("Nenhum versículo encontrado para este tema.")
							.setPositiveButton(android.R.string.ok, null)
							.create();
					LDialog.show();
				} else {
					ReadingReferences readRefs = ReadingReferences
							.getInstance();
					// The Intent carries no extras, so the references are stored here before the
					// activity starts.
					readRefs.clearReferences();
					readRefs.setReferences(refs);
					Intent myIntent = new Intent(v.getContext(),
							NviBibleSearchReadActivity.class);
					startActivityForResult(myIntent, 0);
				}

			}
		} catch (Exception e) {
			AlertDialog LDialog = new AlertDialog.Builder(this).setTitle(
					"Excessão Inesperada").setMessage(
					"Descrição: " + e.getMessage()).setPositiveButton(
					android.R.string.ok, null).create();
			LDialog.show();
		}

	}
}
