/*
 * Checks the rules under the jobs that JobsTest does not reach: splitting a verse reference, how
 * the chooser applies a restored book and chapter only once, and that clearing a verse's mark
 * writes nulls. It reuses JobsTest's helpers and reads the stored values back through PropertyUtil
 * and the database directly.
 */
package br.com.bribelor.VivaBible;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.Spinner;

import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.JUtil;
import br.com.bribelor.VivaBible.Util.PropertyUtil;

import org.junit.Test;

/** The rules that the jobs rest on and that no job test walks. */
public class RulesTest extends AppTestBase {

	@Test
	public void referencePiecesKeepABookOfTwoWordsAndRejectNoSpace() {
		// The book keeps its space, "1 Samuel", and the chapter is the number before the colon;
		// text with no space gives null.
		assertArrayEquals(new String[] {"1 Samuel", "3"}, JUtil.getReferencePieces("1 Samuel 3:10 - Fala, pois o teu servo ouve."));
		assertNull(JUtil.getReferencePieces("Gn"));
	}

	@Test
	public void chooserSkipsOnlyTheFirstSelectionOfTheRestoredBook() throws Exception {
		NviBibleHomeActivity home = firstStart();
		// The stored value is the book position, then "#", then the chapter position: "41#6" is
		// Lucas, chapter "7".
		PropertyUtil.storeProperty("lastChooseBook", JobsTest.LUCAS + "#6", home);
		click(home, R.id.imgBtnRead);
		NviBibleChooseBookActivity chooser = next(home);
		Spinner chapters = (Spinner) chooser.findViewById(R.id.spnChapters);
		assertEquals("7", chapters.getSelectedItem());

		// In the next book (13 chapters) position 4 is chosen; returning to Lucas resets the
		// chapter to "1", so the stored chapter was applied only to the first selection.
		select(chooser, R.id.spnBooks, JobsTest.LUCAS + 1);
		assertEquals(13, chapters.getCount());
		select(chooser, R.id.spnChapters, 4);
		select(chooser, R.id.spnBooks, JobsTest.LUCAS);
		assertEquals(7, chapters.getCount());
		assertEquals("1", chapters.getSelectedItem());
	}

	@Test
	public void noColourNoSubjectAndABlankCommentAreStoredAsNull() throws Exception {
		NviBibleChooseBookActivity chooser = JobsTest.chooser(0, 0);
		click(chooser, R.id.btnStartRead);
		Activity reader = next(chooser);
		JobsTest.mark(JobsTest.openVerse(reader, 0), R.id.radioYellow, "Fé", "Nota");
		// The second save overwrites the first: no colour, the "Nenhum" subject and a comment of
		// spaces must all become SQL NULL.
		JobsTest.mark(JobsTest.openVerse(reader, 0), R.id.radioNenhum, "Nenhum", "   ");

		Cursor c = DataBaseHelper.getInstance(reader).getReadableDatabase().rawQuery(
				"select cor, id_tema, comentario from biblia where livro = ? and capitulo = ? and nr_versiculo = ?",
				new String[] {"Genesis", "1", "1"});
		assertTrue(c.moveToFirst());
		assertTrue(c.isNull(0) && c.isNull(1) && c.isNull(2));
		c.close();
	}
}
