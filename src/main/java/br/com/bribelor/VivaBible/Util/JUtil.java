package br.com.bribelor.VivaBible.Util;

import android.database.Cursor;

import br.com.bribelor.VivaBible.Subject;

import java.util.ArrayList;
import java.util.List;

/**
* Classe utilitária para converter tipos de dados entre o banco de dados e à aplicação 
*/
public class JUtil {
	
	/**
	 * Converte registros de um cursor de banco de dados em uma lista de refências a versículos da bíblia
	 * @param result Cursor de banco de dados proveniente da seleção de uma lista de versículos
	 * @return Lista de referências preenchidas, ou null se o cursor for null
	 */
	public static List<BibleReference> transformCursorToBibleReferences(Cursor result) {
		List<BibleReference> refs = null;
		
		if (result == null)
			return refs;

		refs = new ArrayList<BibleReference>();
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so an empty list
		// is returned, not null. The cursor is left open, positioned past its last row.
		result.moveToFirst();
		while (!result.isAfterLast()) {
		    // Every named column must be in the query result. A missing one gives index -1 and the
		    // read throws.
		    BibleReference br = new BibleReference(result.getString(result.getColumnIndex("nr_livro")), 
		    		result.getString(result.getColumnIndex("livro")), result.getString(result.getColumnIndex("capitulo")), 
		    		result.getString(result.getColumnIndex("nr_versiculo")), result.getString(result.getColumnIndex("valor_versiculo")),
					result.getLong(result.getColumnIndex("cor")), result.getString(result.getColumnIndex("comentario")),
					result.getLong(result.getColumnIndex("id_tema"))
		    		);
		    refs.add(br);
		    result.moveToNext();
		}
		
		return refs;
	}

	/**
	 * Converte registros de um cursor de banco de dados proveniente de uma query em que uma lista de valores é retornada, em uma lista de valores em um vetor de strings
	 * @param result Cursor de banco de dados proveniente da seleção de uma lista de strings, apenas exigindo da query a obtenção de um descritor
	 * @param fieldName Nome do campo lido de cada registro.
	 * @return Vetor de Strings preenchidas, ou null se o cursor for null
	 */
	public static String[] transformCursorToStringArray(Cursor result, String fieldName) {
		
		if (result == null)
			return null;

		List<String> refs = new ArrayList<String>();
		// Same walk as above: an empty cursor gives an empty array.
		result.moveToFirst();
		while (!result.isAfterLast()) {
		    String value = result.getString(result.getColumnIndex(fieldName));
		    refs.add(value);
		    result.moveToNext();
		}
		return refs.toArray(new String[0]);
	}
	
	/**
	 * Separa uma referência no formato "Livro Capítulo:Versículo" em livro e capítulo.
	 * @return Vetor com o livro e o capítulo, ou null se a referência não tiver ao menos duas partes
	 */
	public static String[] getReferencePieces(String reference) {
		// Example: "1 Samuel 3:10-12" keeps "1 Samuel 3:10" before the dash. Splitting on spaces
		// gives "1", "Samuel", "3:10". All but the last are joined into the book "1 Samuel", and
		// "3" before the colon becomes the chapter. The verse and any range end are dropped.
		String[] refPieces = null;
		String[] versePieces = reference.split("-");
		String[] referencePieces = versePieces[0].split(" ");
		// A reference with no space, such as "Gn", yields null.
		if (referencePieces.length < 2)
			return refPieces;
		
		String book = "";
		for (int i=0; i < referencePieces.length-1; i++) {
			book += referencePieces[i];
			if (i < referencePieces.length-2)
				book += " ";
		}
		String chapter = referencePieces[referencePieces.length-1];
		String[] auxPieces = chapter.split(":");
		chapter = auxPieces[0];

		refPieces = new String[2];
		refPieces[0] = book;
		refPieces[1] = chapter;
		return refPieces;
	}

	/**
	 * Converte registros de um cursor de banco de dados em uma lista de temas
	 * @param result Cursor de banco de dados proveniente da seleção de uma lista de temas.
	 * @param fieldNames Vetor de nome de campos que compoem cada elemento da lista a ser retornada. Posicao 0 é o ID, posicao 1 é o texto legível ao usuário.
	 * @return Lista de temas preenchidos. Caso o cursor seja null, retorna null.
	 */
	public static List<Subject> transformCursorToSubjects(Cursor result, String[] fieldNames) {

		List<Subject> returnValues = null;
		
		if (result == null)
			return returnValues;

		returnValues = new ArrayList<Subject>();
		result.moveToFirst();
		while (!result.isAfterLast()) {
			// fieldNames needs at least two entries: the id column first, the display name second.
			Long id = result.getLong(result.getColumnIndex(fieldNames[0]));
		    String nome = result.getString(result.getColumnIndex(fieldNames[1]));
		    Subject subject = new Subject(id, nome);
		    returnValues.add(subject);
		    result.moveToNext();
		}

		return returnValues;
	}

	
}
