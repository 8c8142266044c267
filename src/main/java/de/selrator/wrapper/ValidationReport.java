/*
 * Holds the consistency and completeness flags given at construction and an error message that
 * starts as "", so getErrorMessage gives "" until a message is set.
 */
package de.selrator.wrapper;

/**
 * Result of validating a source's configuration.
 */
public class ValidationReport {
	private boolean consistent;
	private boolean complete;
	private String errorMessage = "";

	public ValidationReport(boolean consistent, boolean complete) {
		this.consistent = consistent;
		this.complete = complete;
	}

	public boolean isConsistent() {
		return consistent;
	}

	/**
	 * Only consistent can change later; complete keeps its constructor value.
	 */
	public void setConsistent(boolean consistent) {
		this.consistent = consistent;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
