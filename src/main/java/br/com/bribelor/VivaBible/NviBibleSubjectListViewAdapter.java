/*
 * Draws each Subject as a row with its name and a remove button, alternating white and light gray
 * backgrounds. A single listener, the adapter itself, serves every row's button and finds the
 * row's Subject through the button's tag. A click deletes that subject by id in the database and
 * then removes it from the adapter, which refreshes the list.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.bribelor.VivaBible.Util.DataBaseHelper;

import java.util.List;

public class NviBibleSubjectListViewAdapter extends ArrayAdapter<Subject> implements View.OnClickListener {

    protected static final String LOG_TAG = NviBibleSubjectListViewAdapter.class.getSimpleName();

    /**
     * This must be an Activity, because getView casts it to get the layout inflater and onClick
     * passes it to the database helper.
     */
    private Context context;
    private int layoutResourceId;
    private List<Subject> items;

    public NviBibleSubjectListViewAdapter(Context context, int layoutResourceId,       
    		List<Subject> items) {

        super(context, layoutResourceId, items);
        
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SubjectHolder holder = null;
            
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // A new row is inflated on every call and convertView is not reused, so the view holder is
        // never read back.
        row = inflater.inflate(layoutResourceId, parent, false);
        holder = new SubjectHolder();
        holder.subject = items.get(position);
                
        holder.removeSubject = (ImageButton)row.findViewById(R.id.imgBtnRemoveSubject);
        // The tag lets the shared onClick know which Subject's button was pressed.
        holder.removeSubject.setTag(holder.subject);
        holder.name = (TextView)row.findViewById(R.id.txtViewTema);        
        
        // Even positions are white and odd positions light gray, so positions 0, 1, 2 give white,
        // gray, white.
        if(position % 2 == 0)
        	holder.name.setBackgroundColor(Color.WHITE);
        else
        	holder.name.setBackgroundColor(Color.LTGRAY);
        
        setRemoveActionListener(holder);

        row.setTag(holder);
        setupItem(holder);
                
        return row;
    }
    
    private void setupItem(SubjectHolder holder) {
        Subject subject = holder.subject;
        holder.name.setText(subject.getNome());
    }
    
    private void setRemoveActionListener(SubjectHolder holder) {
        holder.removeSubject.setOnClickListener(this);
    }
    
    @Override
	public void onClick(View v) {
		if (v.getId() == R.id.imgBtnRemoveSubject) {
			ImageButton imgBtn = (ImageButton)v;
			Subject subject = (Subject)imgBtn.getTag();
			// The database row is removed first; if that throws, this.remove is skipped and the
			// row stays. ArrayAdapter.remove notifies the list view, so the row disappears right
			// away.
			DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
			dbHelper.removeSubject(subject.getId());
			this.remove(subject);			
		}
	}

	/**
	 * Holds the row's subject and views; only getView fills and tags it.
	 */
	public static class SubjectHolder
	{
        Subject subject;
        TextView name;
        ImageButton removeSubject;
    }
}
