/*
 * Pairs a subject's id with its name; the id can be replaced later through setId, while the name
 * can only be given to the constructor.
 */
package br.com.bribelor.VivaBible;

/**
 * Tema (assunto) cadastrado pelo usuário e associado aos versículos.
 */
public class Subject {

	private Long id;
	private String nome;

	public Subject(Long id, String nome) {
		this.id = id;
		this.nome = nome;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	/**
	 * The spinners' dropdown rows show each subject by this text.
	 */
	@Override
	public String toString() {
		return nome;
	}
}
