/*
 * Shows each Subject's name in a spinner, putting it in the android.R.id.text1 TextView of the
 * given layout, such as simple_spinner_item. Only the closed view is overridden. Dropdown rows use
 * ArrayAdapter's default view, which shows each item's toString().
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class NviBibleSubjectSpinnerAdapter extends ArrayAdapter<Subject> {

    protected static final String LOG_TAG = NviBibleSubjectSpinnerAdapter.class.getSimpleName();

    /**
     * This must be an Activity, because getView casts it to get its layout inflater.
     */
    private Context context;
    private int layoutResourceId;
    private List<Subject> items;

    public NviBibleSubjectSpinnerAdapter(Context context, int layoutResourceId,       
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
        // A fresh view is inflated on every call. The layout passed to the constructor must
        // contain android.R.id.text1.
        row = inflater.inflate(layoutResourceId, parent, false);
        holder = new SubjectHolder();
        holder.subject = items.get(position);
                
        holder.name = (TextView)row.findViewById(android.R.id.text1);                
        row.setTag(holder);
        setupItem(holder);
                
        return row;
    }
    
    private void setupItem(SubjectHolder holder) {
        Subject subject = holder.subject;
        holder.name.setText(subject.getNome());
    }

	/**
	 * Holds the item and its text view; it is set as the row tag but not read back.
	 */
	public static class SubjectHolder
	{
        Subject subject;
        TextView name;
    }
    
}
