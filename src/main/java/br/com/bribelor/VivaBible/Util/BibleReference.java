/*
 * Carries one verse's location and text, together with the user's colour, comment and subject, in
 * a single object that has only getters and so cannot change after construction. Book number,
 * chapter and verse number are kept as strings, like the text. Colour and subject id are Long
 * objects, so unlike a long they can hold null.
 */
package br.com.bribelor.VivaBible.Util;

/**
 * Referência a um versículo da bíblia, com a cor, o comentário e o tema gravados pelo usuário.
 */
public class BibleReference {

	private String bookNumber;
	private String bookName;
	private String chapter;
	private String verseNumber;
	private String verseValue;
	private Long color;
	private String comentario;
	private Long idTema;

	public BibleReference(String bookNumber, String bookName, String chapter, String verseNumber,
			String verseValue, Long color, String comentario, Long idTema) {
		this.bookNumber = bookNumber;
		this.bookName = bookName;
		this.chapter = chapter;
		this.verseNumber = verseNumber;
		this.verseValue = verseValue;
		this.color = color;
		this.comentario = comentario;
		this.idTema = idTema;
	}

	public String getBookNumber() {
		return bookNumber;
	}

	public String getBookName() {
		return bookName;
	}

	public String getChapter() {
		return chapter;
	}

	public String getVerseNumber() {
		return verseNumber;
	}

	public String getVerseValue() {
		return verseValue;
	}

	public Long getColor() {
		return color;
	}

	public String getComentario() {
		return comentario;
	}

	public Long getIdTema() {
		return idTema;
	}
}
