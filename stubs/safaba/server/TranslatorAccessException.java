// Stand-in for safaba.server.TranslatorAccessException of Safaba's client library (no registry
// serves it): the server refused the account.
package safaba.server;

public class TranslatorAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	public TranslatorAccessException(String message) {
		super(message);
	}
}
