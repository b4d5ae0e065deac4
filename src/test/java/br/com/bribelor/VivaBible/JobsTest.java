/*
 * Walks every user job from the launcher through the AppTestBase helpers: the first start with its
 * verse fix, background preference, choosing and reading chapters, marking and sharing a verse,
 * searching, managing subjects and listing verses by subject. Each test starts from firstStart or
 * launch, follows the started Intents with next, and checks the shown text, colours or the
 * database. The static helpers at the end are reused by RulesTest, so their contracts (zero-based
 * spinner positions, mark requiring the screen to finish) bind both files.
 */
package br.com.bribelor.VivaBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bribelor.VivaBible.Util.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the app, each started from the launcher. */
public class JobsTest extends AppTestBase {

	/**
	 * Zero-based positions in the book spinner: with 66 books, Apocalipse is the last, at 65, and
	 * Lucas is the 42nd book, at 41.
	 */
	static final int LUCAS = 41, APOCALIPSE = 65;

	@Test
	public void startCopiesTheDatabaseAndFixesTheVersesOnce() throws Exception {
		NviBibleHomeActivity home = firstStart();
		// The latest dialog is the one that the fix showed, and it has already been dismissed by
		// the time firstStart returns.
		assertEquals("Corrigindo versículos insconsistentes...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		DataBaseHelper db = DataBaseHelper.getInstance(home);
		assertEquals(50, db.getBookChapterVerses("Lucas", "7").size());
		assertTrue(db.getVersesByBookChapterVerse(43, 13, 18).getVerseValue().startsWith("\"Não estou me referindo a todos vocês"));

		// A second launch keeps the count of shown dialogs at one, so the fix does not run again
		// once it is recorded; a plain start shows only the toast.
		launch();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Para salvar as configurações de fundo de tela clique no botão salvar.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backgroundChoiceIsSavedRestoredAndColoursTheReader() throws Exception {
		NviBibleHomeActivity home = firstStart();
		// Position 2 of the background spinner gives a black screen with white text in the reader,
		// and only the save button stores it for the next launch.
		select(home, R.id.spnBackground, 2);
		click(home, R.id.btnSavePrefs);

		home = launch();
		assertEquals(2, ((Spinner) home.findViewById(R.id.spnBackground)).getSelectedItemPosition());
		click(home, R.id.imgBtnRead);
		NviBibleChooseBookActivity chooser = next(home);
		click(chooser, R.id.btnStartRead);
		Activity reader = next(chooser);
		assertEquals(Color.BLACK, ((ColorDrawable) reader.findViewById(R.id.myScreen).getBackground()).getColor());
		assertEquals(Color.WHITE, ((TextView) reader.findViewById(R.id.txtCapitulo)).getCurrentTextColor());
		assertEquals(Color.WHITE, row(reader, R.id.lstVwVerses, 0).getCurrentTextColor());
	}

	@Test
	public void chooseBookAndChapterThenReadAndFindItAgain() throws Exception {
		NviBibleHomeActivity home = firstStart();
		click(home, R.id.imgBtnRead);
		NviBibleChooseBookActivity chooser = next(home);
		Spinner books = (Spinner) chooser.findViewById(R.id.spnBooks);
		Spinner chapters = (Spinner) chooser.findViewById(R.id.spnChapters);
		assertEquals(66, books.getCount());
		assertEquals("Genesis", books.getItemAtPosition(0));
		assertEquals("Exodo", books.getItemAtPosition(1));
		assertEquals("Apocalipse", books.getItemAtPosition(APOCALIPSE));
		// The copied data gives the first book, Genesis, 3 chapters, and the chapter spinner is
		// refilled to 7 entries once Lucas is chosen.
		assertEquals(3, chapters.getCount());

		select(chooser, R.id.spnBooks, LUCAS);
		assertEquals(7, chapters.getCount());
		// Chapter position 6 is chapter "7", since positions start at 0.
		select(chooser, R.id.spnChapters, 6);
		click(chooser, R.id.btnStartRead);
		assertTitle("Lucas 7", next(chooser));

		// The same home screen starts a fresh chooser, which restores the last book and chapter
		// read.
		click(home, R.id.imgBtnRead);
		chooser = next(home);
		assertEquals("Lucas", ((Spinner) chooser.findViewById(R.id.spnBooks)).getSelectedItem());
		assertEquals("7", ((Spinner) chooser.findViewById(R.id.spnChapters)).getSelectedItem());
	}

	@Test
	public void readerShowsAChapterAndMovesAcrossBooks() throws Exception {
		NviBibleChooseBookActivity chooser = chooser(0, 0);
		click(chooser, R.id.btnStartRead);
		Activity reader = next(chooser);
		assertTitle("Genesis 1", reader);
		assertTrue(row(reader, R.id.lstVwVerses, 1).getText().toString().matches("2 - .+"));
		// Previous on the first chapter of the first book leaves the title unchanged.
		click(reader, R.id.btnPrevious);
		assertTitle("Genesis 1", reader);
		// From Genesis 1, three taps go to 2, then 3, then past the last chapter to Exodo 1;
		// previous then returns to the last chapter of the book before.
		click(reader, R.id.btnNext);
		click(reader, R.id.btnNext);
		click(reader, R.id.btnNext);
		assertTitle("Exodo 1", reader);
		click(reader, R.id.btnPrevious);
		assertTitle("Genesis 3", reader);

		// The earlier chooser is still alive and starts a second reader, here on chapter position
		// 1, which is Apocalipse 2.
		select(chooser, R.id.spnBooks, APOCALIPSE);
		select(chooser, R.id.spnChapters, 1);
		click(chooser, R.id.btnStartRead);
		reader = next(chooser);
		// Next on the last chapter of the last book keeps Apocalipse 2; two previous taps go to
		// Apocalipse 1 and then Judas 1, the last chapter of Judas.
		click(reader, R.id.btnNext);
		assertTitle("Apocalipse 2", reader);
		click(reader, R.id.btnPrevious);
		click(reader, R.id.btnPrevious);
		assertTitle("Judas 1", reader);
	}

	@Test
	public void markAVerseThenShareAndCancel() throws Exception {
		NviBibleChooseBookActivity chooser = chooser(0, 0);
		click(chooser, R.id.btnStartRead);
		Activity reader = next(chooser);
		// Reader rows read "1 - text", so dropping the first four characters leaves only the verse
		// text.
		String verse = row(reader, R.id.lstVwVerses, 0).getText().toString().substring(4);

		Activity manager = openVerse(reader, 0);
		assertEquals("Genesis 1:1 - " + verse, ((EditText) manager.findViewById(R.id.edtVerse)).getText().toString());
		assertTrue(((RadioButton) manager.findViewById(R.id.radioNenhum)).isChecked());
		mark(manager, R.id.radioGreen, "Fé", "Um comentário");
		// The verse screen was started for a result, and the row turns green only after that
		// result reaches the reader.
		returnTo(reader);
		assertEquals(Color.GREEN, ((ColorDrawable) row(reader, R.id.lstVwVerses, 0).getBackground()).getColor());

		manager = openVerse(reader, 0);
		assertTrue(((RadioButton) manager.findViewById(R.id.radioGreen)).isChecked());
		assertEquals("Um comentário", ((EditText) manager.findViewById(R.id.editComment)).getText().toString());
		assertEquals("Fé", ((Spinner) manager.findViewById(R.id.spnTemas)).getSelectedItem().toString());

		// Sharing wraps a plain text Intent in a system chooser and also closes the verse screen.
		click(manager, R.id.btnCompartilhar);
		Intent chooserIntent = shadowOf(manager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooserIntent.getAction());
		Intent share = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Genesis 1:1 - " + verse, share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(manager.isFinishing());

		// Cancel discards the red choice, so the reopened screen still shows the saved green.
		manager = openVerse(reader, 0);
		((RadioButton) manager.findViewById(R.id.radioRed)).setChecked(true);
		click(manager, R.id.btnCancelar);
		assertTrue(manager.isFinishing());
		manager = openVerse(reader, 0);
		assertTrue(((RadioButton) manager.findViewById(R.id.radioGreen)).isChecked());
	}

	@Test
	public void searchOneTestamentOrBoth() throws Exception {
		NviBibleHomeActivity home = firstStart();
		click(home, R.id.imgBtnSearch);
		Activity search = next(home);
		List<String> oldOnly = search(search, "luz", true, false);
		List<String> newOnly = search(search, "luz", false, true);
		// Searching both testaments must equal the old-testament results followed by the
		// new-testament ones, in that order.
		List<String> both = search(search, "luz", true, true);
		assertFalse(oldOnly.isEmpty());
		assertFalse(newOnly.isEmpty());
		assertTrue(oldOnly.get(0).startsWith("Genesis 1:2 - "));
		assertTrue(newOnly.get(0).startsWith("Lucas 5:2 - "));
		List<String> union = new ArrayList<String>(oldOnly);
		union.addAll(newOnly);
		assertEquals(union, both);

		((EditText) search.findViewById(R.id.txtSearch)).setText("");
		click(search, R.id.btnSearch);
		assertEquals("Você deve digitar ao menos uma palavra.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void searchResultOpensItsChapterAndNoResultClosesTheScreen() throws Exception {
		NviBibleHomeActivity home = firstStart();
		click(home, R.id.imgBtnSearch);
		Activity search = next(home);
		((EditText) search.findViewById(R.id.txtSearch)).setText("Cafarnaum");
		click(search, R.id.btnSearch);
		Activity results = next(search);
		assertEquals("Lucas 7:1 - Tendo terminado de dizer tudo isso ao povo, Jesus entrou em Cafarnaum.",
				row(results, R.id.lstVwVerses, 0).getText().toString());
		// Tapping a result opens the reader on that verse's book and chapter.
		tapRow(results, R.id.lstVwVerses, 0);
		assertTitle("Lucas 7", next(results));

		((EditText) search.findViewById(R.id.txtSearch)).setText("inexistente");
		click(search, R.id.btnSearch);
		// A search with no match still starts the results screen, which shows the alert and
		// finishes when the alert's positive button is pressed.
		results = next(search);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Não foi encontrado nenhum versículo para os filtros desejados.", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(results.isFinishing());
	}

	@Test
	public void subjectsAreAddedAndRemoved() throws Exception {
		NviBibleHomeActivity home = firstStart();
		click(home, R.id.imgBtnTheme);
		Activity subjects = next(home);
		ListView list = (ListView) subjects.findViewById(R.id.lstViewTema);
		// The copied database already holds 2 subjects, so two additions give 4 rows, and the name
		// field is cleared after each save.
		assertEquals(2, list.getCount());
		addSubject(subjects, "Amor");
		addSubject(subjects, "Paz");
		assertEquals(4, list.getCount());
		assertEquals("", ((EditText) subjects.findViewById(R.id.txtNomeTema)).getText().toString());

		// Row 2 is "Amor", the first subject added; removing it moves "Paz" up into row 2.
		list.getChildAt(2).findViewById(R.id.imgBtnRemoveSubject).performClick();
		idle();
		assertEquals(3, list.getCount());
		assertEquals("Paz", ((TextView) list.getChildAt(2).findViewById(R.id.txtViewTema)).getText().toString());
		// A new subjects screen counts 3, so the removal was stored, not only taken off the list.
		click(home, R.id.imgBtnTheme);
		assertEquals(3, ((ListView) next(home).findViewById(R.id.lstViewTema)).getCount());

		// The earlier subjects screen is still usable, and saving an empty name only raises an
		// alert.
		addSubject(subjects, "");
		assertEquals("Você deve digitar o nome do tema.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void versesBySubjectListsTheMarkedVerse() throws Exception {
		// Book position 41, chapter position 6 is Lucas 7, and row 1 is verse 2, hence "Lucas 7:2
		// - ".
		NviBibleChooseBookActivity chooser = chooser(LUCAS, 6);
		click(chooser, R.id.btnStartRead);
		Activity reader = next(chooser);
		mark(openVerse(reader, 1), R.id.radioBlue, "Esperança", "");

		NviBibleHomeActivity home = launch();
		click(home, R.id.imgBtnVerseTheme);
		Activity bySubject = next(home);
		// Position 0 of this screen's subject spinner must be the subject just marked; position 1
		// has no marked verse, so only an alert appears and no screen starts.
		select(bySubject, R.id.spnTemas, 0);
		click(bySubject, R.id.btnSearch);
		Activity results = next(bySubject);
		assertEquals(1, ((ListView) results.findViewById(R.id.lstVwVerses)).getCount());
		assertTrue(row(results, R.id.lstVwVerses, 0).getText().toString().startsWith("Lucas 7:2 - "));

		select(bySubject, R.id.spnTemas, 1);
		click(bySubject, R.id.btnSearch);
		assertEquals("Nenhum versículo encontrado para este tema.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(bySubject).getNextStartedActivity());
	}

	/** First start, then the chooser on a book and chapter position. */
	static NviBibleChooseBookActivity chooser(int book, int chapter) throws Exception {
		NviBibleHomeActivity home = firstStart();
		click(home, R.id.imgBtnRead);
		NviBibleChooseBookActivity chooser = next(home);
		select(chooser, R.id.spnBooks, book);
		select(chooser, R.id.spnChapters, chapter);
		return chooser;
	}

	static Activity openVerse(Activity reader, int position) throws Exception {
		tapRow(reader, R.id.lstVwVerses, position);
		return next(reader);
	}

	/** Chooses a colour, a subject by name and a comment, and saves. */
	static void mark(Activity manager, int colour, String subject, String comment) {
		((RadioButton) manager.findViewById(colour)).setChecked(true);
		Spinner subjects = (Spinner) manager.findViewById(R.id.spnTemas);
		for (int i = 0; i < subjects.getCount(); i++)
			if (subjects.getItemAtPosition(i).toString().equals(subject))
				select(manager, R.id.spnTemas, i);
		((EditText) manager.findViewById(R.id.editComment)).setText(comment);
		click(manager, R.id.btnSalvar);
		// Saving must close the verse screen; callers rely on this before opening the same verse
		// again.
		assertTrue(manager.isFinishing());
	}

	/** Hands the reader the result of the verse screen that it started, as the system does. */
	static void returnTo(Activity reader) {
		// The request is only peeked, so it is not taken from the record of started requests.
		Intent started = shadowOf(reader).peekNextStartedActivityForResult().intent;
		// RESULT_CANCELED with no data is delivered, yet the row is expected to change colour, so
		// the green check depends on the reader refreshing on any result.
		shadowOf(reader).receiveResult(started, Activity.RESULT_CANCELED, null);
		idle();
	}

	/**
	 * Each call starts and returns the rows of a new results screen, read from the adapter, so
	 * rows that are off screen are included too.
	 */
	static List<String> search(Activity search, String word, boolean oldTestament, boolean newTestament) throws Exception {
		((EditText) search.findViewById(R.id.txtSearch)).setText(word);
		((CheckBox) search.findViewById(R.id.checkBoxAT)).setChecked(oldTestament);
		((CheckBox) search.findViewById(R.id.checkBoxNT)).setChecked(newTestament);
		click(search, R.id.btnSearch);
		ListView list = (ListView) next(search).findViewById(R.id.lstVwVerses);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			rows.add((String) list.getItemAtPosition(i));
		return rows;
	}

	/**
	 * An empty name is passed through unchanged so that the empty-name alert can be tested.
	 */
	static void addSubject(Activity subjects, String name) {
		((EditText) subjects.findViewById(R.id.txtNomeTema)).setText(name);
		click(subjects, R.id.btnSalvar);
	}
}
