/*
 * Manages the user's subjects ("temas"). onCreate loads every stored subject into temas and shows
 * them through NviBibleSubjectListViewAdapter, which shares that same list. The save button
 * inserts the typed name in the database and appends the returned Subject to the adapter. Each
 * row's remove button, handled inside the adapter, deletes from both the database and the list.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import br.com.bribelor.VivaBible.Util.DataBaseHelper;

import java.util.List;

public class NviBibleSubjectActivity extends Activity implements View.OnClickListener {
	
	DataBaseHelper dbHelper = null;
	/**
	 * The adapter is built on this list; ArrayAdapter keeps the list it is given, so adapter.add
	 * and adapter removals change it too.
	 */
	List<Subject> temas = null;
	NviBibleSubjectListViewAdapter adapter = null;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.subjectcrud);
		
		try {
			
			dbHelper = DataBaseHelper.getInstance(this);
			dbHelper.createDataBase();
			dbHelper.openDataBase();
			
			temas = dbHelper.getSubjects();
			
			adapter = createAdapter();
			
			final Button btnAdd = (Button) findViewById(R.id.btnSalvar);        
			btnAdd.setOnClickListener(this);
			   
			ListView listView = (ListView) findViewById(R.id.lstViewTema); 
			// The adapter is only attached when the layout contains the list view.
			if(listView != null)
				listView.setAdapter(adapter);
		
		} catch (Exception ex) {
			AlertDialog LDialog = new AlertDialog.Builder(this)
			.setTitle("Excessão Inesperada")
			.setMessage("Descrição: "+ex.getMessage())
			.setPositiveButton(android.R.string.ok,null).create();
			LDialog.show();
		}
	}
	
	private NviBibleSubjectListViewAdapter createAdapter() {
		NviBibleSubjectListViewAdapter adapter = new NviBibleSubjectListViewAdapter(this, R.layout.tema_list_view_item, temas);
		
		return adapter;
	}
	
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.btnSalvar) {
				EditText input = (EditText) findViewById(R.id.txtNomeTema);
				String nome = input.getText().toString();
				
				if(nome.equals("")) {
					AlertDialog LDialog = new AlertDialog.Builder(this)
					.setTitle("Alerta")
					.setMessage("Você deve digitar o nome do tema.")
					.setPositiveButton(android.R.string.ok, null).create();
					LDialog.show();
				} else {

					// The Subject returned by the insert carries the id that the adapter's remove
					// button later uses to delete it.
					Subject subject = dbHelper.insertSubject(nome);
					
					// The adapter is null only if onCreate threw before createAdapter; in that
					// case it is built here on the current temas.
					if(adapter == null) {
						adapter = createAdapter();
					}
					
					adapter.add(subject);
					// The field is cleared only after a successful insert, so a failed save keeps
					// the typed name.
					input.setText("");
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
