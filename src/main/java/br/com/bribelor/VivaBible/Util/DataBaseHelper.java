package br.com.bribelor.VivaBible.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;

import br.com.bribelor.VivaBible.Subject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * The schema is never built here: version 1 and the empty onCreate and onUpgrade mean the tables
 * come only from the database file copied out of assets.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
 
	//The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/br.com.bribelor.NviBible/databases/";
 
    private static String DB_NAME = "BibleNVI.db";
    
    private static int DB_PIECES = 5;
    
    private static DataBaseHelper dbHelper = null;
 
    private SQLiteDatabase myDataBase = null; 
 
    private final Context myContext;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    private DataBaseHelper(Context context) {
    	super(context, DB_NAME, null, 1);  
    	myContext = context;
    	// DB_PATH is static, so every later path lookup uses the database folder of the first
    	// context, the one SQLiteOpenHelper opens, instead of the default set above.
    	DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }
    
    /**
     * Only the first call creates the helper. Its context is kept for asset access, and contexts
     * passed in later calls are ignored.
     */
    public static DataBaseHelper getInstance(Context context){
    	if(dbHelper == null) {
    		dbHelper = new DataBaseHelper(context);
    	}
    	return dbHelper;
    }
 
  /**
   * Creates an empty database on the system and rewrites it with your own database.
   * */
    public void createDataBase() throws IOException{
    	// The copy runs only when no openable file exists, so a database already on the device,
    	// together with its colours, comments and themes, is not overwritten.
    	boolean dbExist = checkDataBase();
    	if(!dbExist){
    		//By calling this method and empty database will be created into the default system path
        	//of your application so we are gonna be able to overwrite that database with our database.
    		this.getReadableDatabase().close();
    		copyDataBase();
    	}
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		// Opening fails with SQLiteException when the file is missing or unreadable. The
    		// method returns true only if the open succeeded, and the handle is closed at once.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		//database doesn't exist yet.
    	}
    	if(checkDB != null) {
    		checkDB.close();
    	}
    	return checkDB != null ? true : false;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{
		//Open the empty db as the output stream
    	String outFileName = DB_PATH + DB_NAME;
     	OutputStream myOutput = new FileOutputStream(outFileName);
     	
     	// Copy each piece of database
     	for(int i=1; i<=DB_PIECES; i++) {
     		// Pieces are read from assets as BibleNVI.db.001 through BibleNVI.db.005 and appended
     		// in that order into one file. The ".00" prefix gives the three-digit suffix only
     		// while DB_PIECES stays below 10; a tenth piece would be looked up as ".0010".
     		InputStream myInput = myContext.getAssets().open(DB_NAME+".00"+i);
    		// Transfer bytes from the inputfile to the outputfile
     		byte[] buffer = new byte[1024];
     		int length;
     		// read returns -1 at the end of each piece, which ends the loop. The output stream
     		// stays open across all pieces.
     		while ((length = myInput.read(buffer))>0){
     			myOutput.write(buffer, 0, length);
     		}
     		//Close the input stream
     		myInput.close();
     	}
  		myOutput.flush();
     	myOutput.close();
    }
 
    public void openDataBase() {
    	//Open the database
    	if(myDataBase == null) {
    		String myPath = DB_PATH + DB_NAME;
    		// This read-only handle is separate from the one returned by getReadableDatabase,
    		// which all query methods below use. It is opened only once.
    		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}
    }
    
    /**
     * Closes both the handle from openDataBase and the helper's own database.
     */
    @Override
	public synchronized void close() {
    	    if(myDataBase != null) {
    	    	myDataBase.close();
    	    }
    	    super.close();
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * Método que retorna os livros da biblia
	 */
	public String[] getBooks() throws SQLException {
		SQLiteDatabase db_Read = getReadableDatabase();
		
		Cursor c = db_Read.query("biblia", // a. table
				new String[] { "CAST(nr_livro AS INTEGER) as _id", "livro" },
				null, 			// b. selection
				null, 			// c. selections args
				"CAST(nr_livro AS INTEGER), livro",										// d. group by
				null,		 	// e. having 
				"CAST(nr_livro AS INTEGER)");	// f. order by
		String[] results = JUtil.transformCursorToStringArray(c, "livro");
		c.close();
		// Every query method closes the helper's shared database after reading. The next
		// getReadableDatabase call reopens it.
		db_Read.close();
		return results;
	}
	
	
	/**
	 * Método que retorna os capítulos de um Livro da Biblia
	 */
	public String[] getBookChapters(String book) throws SQLException {
		SQLiteDatabase db_Read = getReadableDatabase();
		Cursor c = db_Read.query("biblia", 	// a. table
				new String[] { "CAST(capitulo AS INTEGER) as _id", "'Capitulo ' as prefix ", "capitulo" }, 
				"livro = ?", 	// b. selection
				new String[] { String.valueOf(book) }, 			// c. selections
				"CAST(capitulo AS INTEGER), capitulo",										// d. group by
				null,		 	// e. having 
				"CAST(capitulo AS INTEGER)");				// f. order by
		String[] results = JUtil.transformCursorToStringArray(c, "capitulo");
		c.close();
		db_Read.close();
		return results;
	}
	
	/**
	 * Método que retorna os versículos de um Capítulo de um Livro da Biblia
	 */
	public List<BibleReference> getBookChapterVerses(String book, String bookChapter) throws SQLException {
		SQLiteDatabase db_Read = getReadableDatabase();
		Cursor c = db_Read.query("biblia", 	// a. table
				new String[] { "CAST(nr_versiculo AS INTEGER) as _id",
							   "nr_livro", 
							   "livro", 
							   "capitulo", 
							   "nr_versiculo", 
							   "valor_versiculo",
							   "cor",
							   "comentario",
							   "id_tema" }, 
				"livro = ? AND capitulo = ?",		// b. selection
				new String[] { String.valueOf(book), String.valueOf(bookChapter) }, // c. selections
				null,															   // d. group by
				null,															   // e. having 
				"CAST(nr_versiculo AS INTEGER)");			   // f. order by
		List<BibleReference> results = JUtil.transformCursorToBibleReferences(c);
		c.close();
		db_Read.close();
		return results;
	}
	
	/**
	 * Método que faz uma pesquisa por um conteúdo em um versículo e retorna o valor encontrado
	 */
	public List<BibleReference> getVersesByClue(String verseClue, String testament) throws SQLException {
		SQLiteDatabase db_Read = getReadableDatabase();
		
		Cursor c;
		
		// A null testament searches every book. Otherwise only rows whose testamento equals the
		// argument are searched.
		if(testament == null) {
			c = db_Read.query("biblia", 	// a. table
					new String[] { "CAST(nr_versiculo AS INTEGER) as _id",
								   "nr_livro", 
								   "livro", 
								   "capitulo", 
								   "nr_versiculo", 
								   "valor_versiculo",
								   "cor",
								   "comentario",
								   "id_tema" }, 
					" valor_versiculo like ? ",		// b. selection
					new String[] { "%"+verseClue+"%" }, // c. selections
					null,															   // d. group by
					null,															   // e. having 
					"CAST(nr_livro AS INTEGER), CAST(capitulo AS INTEGER), CAST(nr_versiculo AS INTEGER)");			   // f. order by
		} else {
			c = db_Read.query("biblia", 	// a. table
					new String[] { "CAST(nr_versiculo AS INTEGER) as _id",
								   "nr_livro", 
								   "livro", 
								   "capitulo", 
								   "nr_versiculo", 
								   "valor_versiculo",
								   "cor",
								   "comentario",
								   "id_tema" }, 
					" valor_versiculo like ? AND testamento = ?",		// b. selection
					new String[] { "%"+verseClue+"%", String.valueOf(testament) }, // c. selections
					null,															   // d. group by
					null,															   // e. having 
					"CAST(nr_livro AS INTEGER), CAST(capitulo AS INTEGER), CAST(nr_versiculo AS INTEGER)");			   // f. order by
		}
		List<BibleReference> results = JUtil.transformCursorToBibleReferences(c);
		c.close();
		db_Read.close();
		return results;
	}
	
	/**
	 * Método que retorna o capítulo anterior de um capítulo
	 */
	public List<BibleReference> getPreviousBookChapterVerses(String book, String bookChapter) throws SQLException {
		SQLiteDatabase db_Read = getReadableDatabase();
		 
		Cursor c = null;
		Cursor c2 = null;
		
		// Pega o número do capítulo
		int bookChapterNumber = Integer.parseInt(bookChapter);
		
		// Seta o controle de livro anterior
		String newBook= null;
		
		// Verifica se é o primeiro capítulo do livro
		if(bookChapterNumber <= 1) { // Primeiro capítulo do Livro
			// Pega o último capítulo do livro anterior
			String sql = "select livro, max(cast(capitulo as integer)) as max_capitulo from biblia b, "
					+"(select distinct nr_livro - 1 as nr_livro from biblia where livro = ?) nro "
					+"where cast(b.nr_livro as integer) = cast(nro.nr_livro as integer) group by livro";
					
			// Faz a query no banco
			c = db_Read.rawQuery(sql, new String[] { String.valueOf(book) });
			c.moveToFirst();
			// Lê o registro retornado, caso exista um livro anterior
			if(!c.isAfterLast()) { 
				newBook = c.getString(c.getColumnIndex("livro"));
				bookChapterNumber = c.getInt(c.getColumnIndex("max_capitulo"));
			}
			// Caso contrário trata-se do primeiro capítulo do Antigo Testamento
		} else { // Pega o capítulo anterior
			bookChapterNumber = bookChapterNumber - 1;
		}
		
		String bookQH = null;
		if(newBook != null) {
			bookQH = newBook;
		} else {
			bookQH = book;
		}
		
		String bookChapterQH = String.valueOf(bookChapterNumber);
		
		// Define uma query params para evitar o problema de SQLInjection
		c2 = db_Read.query("biblia", 	// a. table
				new String[] { "CAST(nr_versiculo AS INTEGER) as _id",
							   "nr_livro", 
							   "livro", 
							   "capitulo", 
							   "nr_versiculo", 
							   "valor_versiculo",
							   "cor",
							   "comentario",
							   "id_tema" }, 
					"livro = ? AND capitulo = ?",		// b. selection
					new String[] { String.valueOf(bookQH), String.valueOf(bookChapterQH) }, // c. selections
					null,															   // d. group by
					null,															   // e. having 
					"CAST(nr_versiculo AS INTEGER)");			   // f. order by
		List<BibleReference> results = JUtil.transformCursorToBibleReferences(c2);
		if(c != null) c.close();
		if(c2 != null) c2.close();
		db_Read.close();
		return results;
	}
	
	/**
	 * Método que retorna o capítulo seguinte de um livro
	 */
	public List<BibleReference> getNextBookChapterVerses(String book, String bookChapter) throws SQLException {
		SQLiteDatabase db_Read = getReadableDatabase();
		
		// Pega o último capítulo do livro e o nome do próximo livro
		String sql = "select distinct livro, nro.max_capitulo from  "
				+" (select distinct nr_livro + 1 as nr_livro, max(cast(capitulo as integer)) max_capitulo from biblia where livro = ?) nro "
				+" LEFT OUTER JOIN biblia b on cast(b.nr_livro as integer) = cast(nro.nr_livro as integer)";
		
		// Faz a query no banco
		Cursor c = db_Read.rawQuery(sql, new String[] { String.valueOf(book) });
		c.moveToFirst();
		
		// Pega o número de capítulos do livro
		int maxLeBookChapterNumber = 1;
		String bookNQH = null;
		// Lê o registro retornado, caso exista
		if(!c.isAfterLast()) { 
			bookNQH = c.getString(c.getColumnIndex("livro"));
			// Column 1 is max_capitulo. For an unknown book it is NULL, read here as 0, so any
			// chapter counts as past the end.
			maxLeBookChapterNumber = c.getInt(1);
		}
		
		// Avança para o próximo capítulo
		int bookChapterNumber = Integer.parseInt(bookChapter);
		++bookChapterNumber;
		
		// Verifica se passou do último capítulo do Livro
		if(bookChapterNumber > maxLeBookChapterNumber) {

			// Verifica se é o último capítulo do livro de Apocalipse
			if(book.toLowerCase().equals("apocalipse")) {
				c.close();
				db_Read.close();
				return null; // Último Livro do Novo Testamento e possivelmente último capítulo
			}
			
			// Reseta o capítulo para o primeiro
			bookChapterNumber = 1;
			// Altera o livro para o próximo
			book = bookNQH;
		}

		String bookQH = book;
		
		String bookChapterQH = String.valueOf(bookChapterNumber);
		// Define uma query params para evitar o problema de SQLInjection
		Cursor c2 = db_Read.query("biblia", 	// a. table
				new String[] { "CAST(nr_versiculo AS INTEGER) as _id",
							   "nr_livro", 
							   "livro", 
							   "capitulo", 
							   "nr_versiculo", 
							   "valor_versiculo",
							   "cor",
							   "comentario",
							   "id_tema" }, 
					"livro = ? AND capitulo = ?",		// b. selection
					new String[] { String.valueOf(bookQH), String.valueOf(bookChapterQH) }, // c. selections
					null,															   // d. group by
					null,															   // e. having 
					"CAST(nr_versiculo AS INTEGER)");			   // f. order by
		
		List<BibleReference> results = JUtil.transformCursorToBibleReferences(c2);
		if(c != null) c.close();
		if(c2 != null) c2.close();
		db_Read.close();
		return results;
	}
	
	public void updateVersesError(Handler mHandler) {
		// Progress messages go out in call order: 1 from the first update, 2 through 51 from the
		// Lucas rows, then 1 again.
		updateJoaoError(mHandler);
		updateLucasError(mHandler);
		updateJuizesError(mHandler);
    }
	
	private void updateJuizesError(Handler mHandler) {
		String verseValue = "\"Não estou me referindo a todos vocês; conheço os que escolhi. "
			+"Mas isto acontece para que se cumpra a Escritura: ‘Aquele que partilhava do meu pão voltou-se contra mim’.";

		ContentValues args = new ContentValues();
		args.put("valor_versiculo", verseValue);
			
		String whereClause = "livro = ? and capitulo = ? and nr_versiculo = ?";
		String[] whereArgs = new String[] {"Joao", "13", "18"};
			
		SQLiteDatabase db_Read = getReadableDatabase();
		db_Read.update("biblia", args, whereClause, whereArgs);

		db_Read.close();
			
		// Message
		Message msg = mHandler.obtainMessage();
		// A message from obtainMessage starts with arg1 at zero, so this sends 1.
		msg.arg1 += 1;
		mHandler.sendMessage(msg);
	}
	
	private void updateJoaoError(Handler mHandler) {
		String verseValue = "\"Não estou me referindo a todos vocês; conheço os que escolhi. "
			+"Mas isto acontece para que se cumpra a Escritura: ‘Aquele que partilhava do meu pão voltou-se contra mim’.";

		ContentValues args = new ContentValues();
		args.put("valor_versiculo", verseValue);
			
		String whereClause = "livro = ? and capitulo = ? and nr_versiculo = ?";
		String[] whereArgs = new String[] {"Joao", "13", "18"};
			
		SQLiteDatabase db_Read = getReadableDatabase();
		db_Read.update("biblia", args, whereClause, whereArgs);

		db_Read.close();
			
		// Message
		Message msg = mHandler.obtainMessage();
		msg.arg1 += 1;
		mHandler.sendMessage(msg);
	}
	
	private void updateLucasError(Handler mHandler) {
		SQLiteDatabase db_Read = getReadableDatabase();
		
		// The whole chapter is deleted and then rebuilt verse by verse below. Rows inserted there
		// set only testamento, nr_livro, livro, capitulo, nr_versiculo and valor_versiculo, so
		// cor, comentario and id_tema are not carried over from the deleted rows.
		String query = "delete from biblia where livro = \"Lucas\" and capitulo = \"7\"";
		db_Read.execSQL(query);
		
		HashMap<String, String> chapter = new HashMap<String, String>();
		chapter.put("1", "Tendo terminado de dizer tudo isso ao povo, Jesus entrou em Cafarnaum.");
		chapter.put("2", "Ali estava doente, quase à morte, o servo de um centurião, a quem seu senhor estimava muito.");
		chapter.put("3", "Ele ouviu falar de Jesus e enviou-lhe alguns líderes religiosos dos judeus, pedindo-lhe que fosse curar o seu servo.");
		chapter.put("4", "Chegando-se a Jesus, suplicaram-lhe com insistência: \"Este homem merece que lhe faças isso,");
		chapter.put("5", "porque ama a nossa nação e construiu a nossa sinagoga\".");
		chapter.put("6", "Jesus foi com eles. Já estava perto da casa quando o centurião mandou amigos dizerem a Jesus: \"Senhor, não te incomodes, pois não mereço receber-te debaixo do meu teto.");
		chapter.put("7", "Por isso, nem me considerei digno de ir ao teu encontro. Mas dize uma palavra, e o meu servo será curado.");
		chapter.put("8", "Pois eu também sou homem sujeito a autoridade, e com soldados sob o meu comando. Digo a um: ‘Vá’, e ele vai; e a outro: ‘Venha’, e ele vem. Digo a meu servo: ‘Faça isto’, e ele faz\".");
		chapter.put("9", "Ao ouvir isso, Jesus admirou-se dele e, voltando-se para a multidão que o seguia, disse: \"Eu lhes digo que nem em Israel encontrei tamanha fé\".");
		chapter.put("10", "Então os homens que haviam sido enviados voltaram para casa e encontraram o servo restabelecido.");
		chapter.put("11", "Logo depois, Jesus foi a uma cidade chamada Naim, e com ele iam os seus discípulos e uma grande multidão.");
		chapter.put("12", "Ao se aproximar da porta da cidade, estava saindo o enterro do filho único de uma viúva; e uma grande multidão da cidade estava com ela.");
		chapter.put("13", "Ao vê-la, o Senhor se compadeceu dela e disse: \"Não chore\".");
		chapter.put("14", "Depois, aproximou-se e tocou no caixão, e os que o carregavam pararam. Jesus disse: \"Jovem, eu lhe digo, levante-se! \"");
		chapter.put("15", "Ele se levantou, sentou-se e começou a conversar, e Jesus o entregou à sua mãe.");
		chapter.put("16", "Todos ficaram cheios de temor e louvavam a Deus. \"Um grande profeta se levantou entre nós\", diziam eles. \"Deus interveio em favor do seu povo\".");
		chapter.put("17", "Essas notícias sobre Jesus espalharam-se por toda a Judéia e regiões circunvizinhas.");
		chapter.put("18", "Os discípulos de João contaram-lhe todas essas coisas. Chamando dois deles,");
		chapter.put("19", "enviou-os ao Senhor para perguntarem: \"És tu aquele que haveria de vir ou devemos esperar algum outro? \"");
		chapter.put("20", "Dirigindo-se a Jesus, aqueles homens disseram: \"João Batista nos enviou para te perguntarmos: ‘És tu aquele que haveria de vir ou devemos esperar algum outro? ’ \"");
		chapter.put("21", "Naquele momento Jesus curou muitos que tinham males, doenças graves e espíritos malignos, e concedeu visão a muitos que eram cegos.");
		chapter.put("22", "Então ele respondeu aos mensageiros: \"Voltem e anunciem a João o que vocês viram e ouviram: os cegos vêem, os aleijados andam, os leprosos são purificados, os surdos ouvem, os mortos são ressuscitados e as boas novas são pregadas aos pobres;");
		chapter.put("23", "e feliz é aquele que não se escandaliza por minha causa\".");
		chapter.put("24", "Depois que os mensageiros de João foram embora, Jesus começou a falar à multidão a respeito de João: \"O que vocês foram ver no deserto? Um caniço agitado pelo vento?");
		chapter.put("25", "Ou, o que foram ver? Um homem vestido de roupas finas? Ora, os que vestem roupas esplêndidas e se entregam ao luxo estão nos palácios.");
		chapter.put("26", "Afinal, o que foram ver? Um profeta? Sim, eu lhes digo, e mais que profeta.");
		chapter.put("27", "Este é aquele a respeito de quem está escrito: ‘Enviarei o meu mensageiro à tua frente; ele preparará o teu caminho diante de ti’.");
		chapter.put("28", "Eu lhes digo que entre os que nasceram de mulher não há ninguém maior do que João; todavia, o menor no Reino de Deus é maior do que ele\".");
		chapter.put("29", "Todo o povo, até os publicanos, ouvindo as palavras de Jesus, reconheceram que o caminho de Deus era justo, sendo batizados por João.");
		chapter.put("30", "Mas os fariseus e os peritos na lei rejeitaram o propósito de Deus para eles, não sendo batizados por João.");
		chapter.put("31", "\"A que posso, pois, comparar os homens desta geração? \", prosseguiu Jesus. \"Com que se parecem?");
		chapter.put("32", "São como crianças que ficam sentadas na praça e gritam umas às outras: ‘Nós lhes tocamos flauta, mas vocês não dançaram; cantamos um lamento, mas vocês não choraram’.");
		chapter.put("33", "Pois veio João Batista, que jejua e não bebe vinho, e vocês dizem: ‘Ele tem demônio’.");
		chapter.put("34", "Veio o Filho do homem, comendo e bebendo, e vocês dizem: ‘Aí está um comilão e beberrão, amigo de publicanos e \"pecadores\" ’.");
		chapter.put("35", "Mas a sabedoria é comprovada por todos os seus discípulos\".");
		chapter.put("36", "Convidado por um dos fariseus para jantar, Jesus foi à casa dele e reclinou-se à mesa.");
		chapter.put("37", "Ao saber que Jesus estava comendo na casa do fariseu, certa mulher daquela cidade, uma ‘pecadora’, trouxe um frasco de alabastro com perfume,");
		chapter.put("38", "e se colocou atrás de Jesus, a seus pés. Chorando, começou a molhar-lhe os pés com as suas lágrimas. Depois os enxugou com seus cabelos, beijou-os e os ungiu com o perfume.");
		chapter.put("39", "Ao ver isso, o fariseu que o havia convidado disse a si mesmo: \"Se este homem fosse profeta, saberia quem nele está tocando e que tipo de mulher ela é: uma ‘pecadora’ \".");
		chapter.put("40", "Respondeu-lhe Jesus: \"Simão, tenho algo a lhe dizer\". \"Dize, Mestre\", disse ele.");
		chapter.put("41", "\"Dois homens deviam a certo credor. Um lhe devia quinhentos denários e o outro, cinqüenta.");
		chapter.put("42", "Nenhum dos dois tinha com que lhe pagar, por isso perdoou a dívida a ambos. Qual deles o amará mais? \"");
		chapter.put("43", "Simão respondeu: \"Suponho que aquele a quem foi perdoada a dívida maior\". \"Você julgou bem\", disse Jesus.");
		chapter.put("44", "Em seguida, virou-se para a mulher e disse a Simão: \"Vê esta mulher? Entrei em sua casa, mas você não me deu água para lavar os pés; ela, porém, molhou os meus pés com as suas lágrimas e os enxugou com os seus cabelos.");
		chapter.put("45", "Você não me saudou com um beijo, mas esta mulher, desde que entrei aqui, não parou de beijar os meus pés.");
		chapter.put("46", "Você não ungiu a minha cabeça com óleo, mas ela derramou perfume nos meus pés.");
		chapter.put("47", "Portanto, eu lhe digo, os muitos pecados dela lhe foram perdoados, pelo que ela amou muito. Mas aquele a quem pouco foi perdoado, pouco ama\".");
		chapter.put("48", "Então Jesus disse a ela: \"Seus pecados estão perdoados\".");
		chapter.put("49", "Os outros convidados começaram a perguntar: \"Quem é este que até perdoa pecados? \"");
		chapter.put("50", "Jesus disse à mulher: \"Sua fé a salvou; vá em paz\".");
		
		// The loop bound must match the map keys "1" to "50". A missing key would insert a null
		// verse text.
		for(int i=1; i <= 50; i++) {
			String verseValue = chapter.get(String.valueOf(i));
			
			 ContentValues args = new ContentValues();
			 args.put("testamento", "Novo Testamento");
			 args.put("nr_livro", "42");
			 args.put("livro", "Lucas");
			 args.put("capitulo", "7");
			 args.put("nr_versiculo", String.valueOf(i));
			 args.put("valor_versiculo", verseValue);
						 
			 db_Read.insert("biblia", null, args);
			 
			 // Message
			 Message msg = mHandler.obtainMessage();
			 // arg1 is i + 1, so the handler sees 2 for verse 1 and 51 for verse 50.
			 msg.arg1 = i+1;
			 mHandler.sendMessage(msg);
		}
		
		db_Read.close();
	}
	
	/***
	 * Métodos utilitários para manipulação dos temas de versículos bibliográficos
	 */
	
	/**
	 * Obtém os temas cadastrados
	 */
	public List<Subject> getSubjects() throws SQLException {
		SQLiteDatabase db_Read = getReadableDatabase();
		
		Cursor c = db_Read.query("tema", // a. table
				new String[] { "id_tema", "nome" },
				null, 			// b. selection
				null, 			// c. selections args
				null,								// d. group by
				null,		 	// e. having 
				"nome");	// f. order by
		
		List<Subject> results = JUtil.transformCursorToSubjects(c, 
				new String[] { "id_tema", "nome" });
		
		c.close();
		
		db_Read.close();
		
		return results;
	}
	
	/**
	 * Remove um tema pelo código (id do tema)
	 */
	public void removeSubject(Long id) {
		SQLiteDatabase db_Read = getReadableDatabase();
		// Only the theme row is deleted. Verses whose id_tema points to it are left unchanged by
		// this method.
		db_Read.execSQL("delete from tema where id_tema = "+id.toString());
	}
	
	/**
	 * Insere um tema
	 */
	public Subject insertSubject(String tema) {
		Subject subject = new Subject(null, tema);
		
		SQLiteDatabase db_Read = getReadableDatabase();
		 
	    // New value for one column
	    ContentValues values = new ContentValues();
	    values.put("nome", tema);
	 
	    // insert returns -1 when the row is not written, and that value becomes the subject's id.
	    long insertId = db_Read.insert("tema", null, values);
	    
	    subject.setId(insertId);
	    
	    return subject;
	}
	
	/*** Métodos utilitários para a busca versículos por temas
	 * 
	 */
	/**
	 * Método que retorna os versículos por tema
	 */
	public List<BibleReference> getVersesBySubject(Long idTema) {
		SQLiteDatabase db_Read = getReadableDatabase();
		
		Cursor c = db_Read.query("biblia", 	// a. table
				new String[] { "CAST(nr_versiculo AS INTEGER) as _id",
							   "nr_livro", 
							   "livro", 
							   "capitulo", 
							   "nr_versiculo", 
							   "valor_versiculo",
							   "cor",
							   "comentario",
							   "id_tema" }, 
				" id_tema = "+idTema+" ",		// b. selection
				null, // c. selections
				null,															   // d. group by
				null,															   // e. having 
				"CAST(nr_livro AS INTEGER), CAST(capitulo AS INTEGER), CAST(nr_versiculo AS INTEGER)");			   // f. order by
		
		List<BibleReference> results = JUtil.transformCursorToBibleReferences(c);
		
		c.close();
		db_Read.close();
		
		return results;
	}
	
	public BibleReference getVersesByBookChapterVerse(Integer nrLivro, Integer nrCapitulo, Integer nrVersiculo) {
		SQLiteDatabase db_Read = getReadableDatabase();
		
		Cursor c = db_Read.query("biblia", 	// a. table
				new String[] { "CAST(nr_versiculo AS INTEGER) as _id",
							   "nr_livro", 
							   "livro", 
							   "capitulo", 
							   "nr_versiculo", 
							   "valor_versiculo",
							   "cor",
							   "comentario",
							   "id_tema" }, 
				" nr_livro = '"+nrLivro+"' and capitulo = '"+nrCapitulo+"' and nr_versiculo = '"+nrVersiculo+"'",		// b. selection
				null, // c. selections
				null,															   // d. group by
				null,															   // e. having 
				"CAST(nr_livro AS INTEGER), CAST(capitulo AS INTEGER), CAST(nr_versiculo AS INTEGER)");			   // f. order by
		
		List<BibleReference> results = JUtil.transformCursorToBibleReferences(c);
		
		c.close();
		db_Read.close();
		
		// Only the first matching verse is returned, or null when none match.
		if(results == null || results.size() == 0) {
			return null;
		} else {
			return results.get(0);
		}
	}

	/*** Métodos utilitários para o tema do versículo bibliográfico
	 * 
	 */
	public void updateVerseData(Integer nrLivro, Integer nrCapitulo,
			Integer nrVersiculo, Long color, Long idSubject, String comment) {
		
		ContentValues args = new ContentValues();
		// Null values are written as NULL, so passing null clears the colour, theme or comment.
		args.put("cor", color);
		args.put("id_tema", idSubject);
		args.put("comentario", comment);
			
		String whereClause = "nr_livro = ? and capitulo = ? and nr_versiculo = ?";
		// Every key must be non-null, since toString is called on each one.
		String[] whereArgs = new String[] {nrLivro.toString(), nrCapitulo.toString(), nrVersiculo.toString()};
			
		SQLiteDatabase db_Read = getReadableDatabase();
		db_Read.update("biblia", args, whereClause, whereArgs);

		db_Read.close();
	}
}
