/*
 * Holds, for the whole process, the verse references the user is reading plus a color-type value,
 * all reached through getInstance. Callers either replace the whole list or append to it one
 * reference at a time.
 */
package br.com.bribelor.VivaBible.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Guarda as referências em leitura por parte do usuário.
 * 
 */
public class ReadingReferences {

	/**
	 * This is null until it is first set or added to. setReferences keeps the caller's own list,
	 * so later clears and adds change that list.
	 */
	private List<BibleReference> references = null;
	private Integer readColorTypes = null;

	private static ReadingReferences instance = null;

	private ReadingReferences() {}

	public void setReferences(List<BibleReference> references) {
		this.references = references;
	}
	
	public void addReferences(BibleReference reference) {
		if (references == null)
			references = new ArrayList<BibleReference>();
		references.add(reference);
	}

	public List<BibleReference> getReferences() {
		return references;
	}

	public Integer getReadColorTypes() {
		return readColorTypes;
	}

	public void setReadColorTypes(Integer readColorTypes) {
		this.readColorTypes = readColorTypes;
	}

	/**
	 * Empties the held list in place rather than dropping it, so a list passed to setReferences is
	 * emptied for its owner too.
	 */
	public void clearReferences() {
		if (references != null)
			references.clear();
	}

	/**
	 * The object is created on the first call, and every later call returns the same object.
	 */
	public static ReadingReferences getInstance() {
		if (instance == null) {
			instance = new ReadingReferences();
		}
		return instance;
	}

}
