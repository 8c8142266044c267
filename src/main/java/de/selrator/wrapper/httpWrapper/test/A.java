package de.selrator.wrapper.httpWrapper.test;

/**
 * Bean returned by MyWebService: a first name with an age.
 */
public class A {
	/**
	 * Both fields keep their Java defaults until set: vorname null, alter 0.
	 */
	private String vorname;
	private int alter;

	public String getVorname() {
		return vorname;
	}

	public void setVorname(String vorname) {
		this.vorname = vorname;
	}

	public int getAlter() {
		return alter;
	}

	public void setAlter(int alter) {
		this.alter = alter;
	}
}
