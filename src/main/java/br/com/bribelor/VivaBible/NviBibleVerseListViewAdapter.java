/*
 * Draws the verses of a chapter as rows of "verse number - text". Each row's text colour follows
 * the shared ReadingReferences colour type, and its background follows the verse's own highlight
 * code. Every row is inflated fresh, so no earlier row's colours carry over.
 */
package br.com.bribelor.VivaBible;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.bribelor.VivaBible.Util.BibleReference;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

import java.util.List;

public class NviBibleVerseListViewAdapter extends ArrayAdapter<BibleReference> {

    protected static final String LOG_TAG = NviBibleVerseListViewAdapter.class
			.getSimpleName();

    /**
     * This must be an Activity, because getView casts it to get its layout inflater.
     */
    private Context context;
    private int layoutResourceId;
    private List<BibleReference> items;

    public NviBibleVerseListViewAdapter(Context context, int layoutResourceId,       
    		List<BibleReference> items) {

        super(context, layoutResourceId, items);
        
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        VerseHolder holder = null;
            
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        row = inflater.inflate(layoutResourceId, parent, false);
        holder = new VerseHolder();
        holder.bibleRef = items.get(position);
                
        holder.name = (TextView)row.findViewById(R.id.txtViewVerse);                
        row.setTag(holder);
        setupItem(holder);
                
        return row;
    }
    
    private void setupItem(VerseHolder holder) {
    	BibleReference bibleRef = holder.bibleRef;
        // For example, verse 5 gives "5 - " followed by the verse text.
        String verse = bibleRef.getVerseNumber() + " - " + bibleRef.getVerseValue();
        holder.name.setText(verse);
        
        // Colour type 0 or 1 gives black text, and any other number gives white. A null type keeps
        // the layout's colour, unlike the search results screen, which makes null black.
        if(ReadingReferences.getInstance().getReadColorTypes()!=null)
			if(ReadingReferences.getInstance().getReadColorTypes()==0 
				|| ReadingReferences.getInstance().getReadColorTypes()==1)
				holder.name.setTextColor(Color.BLACK);
			else 
				holder.name.setTextColor(Color.WHITE);
        
        // The highlight codes are 1 blue, 2 green, 3 red and 4 yellow, the same codes the verse
        // management screen saves. Null, zero, negative or codes above 4 set no background.
        Long cor = bibleRef.getColor();

        if(cor != null && cor > 0) {
	        if(cor == 1) {
	        	holder.name.setBackgroundColor(Color.BLUE);
	        } else if(cor == 2) {
	        	holder.name.setBackgroundColor(Color.GREEN);
	        } else if(cor == 3) {
	        	holder.name.setBackgroundColor(Color.RED);
	        } else if(cor == 4) {
	        	holder.name.setBackgroundColor(Color.YELLOW);
	        }
        }
    }

	/**
	 * Holds the verse and its text view; it is set as the row tag but not read back.
	 */
	public static class VerseHolder
	{
		BibleReference bibleRef;
        TextView name;
    }
}
