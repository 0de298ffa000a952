// Stand-in for safaba.api.SafabaSecureClient of Safaba's client library (no registry serves it):
// posts each translation request with the account to the Safaba server at the URL it was built
// for (com.calrario.stubs.SafabaStandIn here).
package safaba.api;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;

import safaba.server.TranslatorAccessException;

public class SafabaSecureClient {

	private final String url;
	private final String user;
	private final String password;

	public SafabaSecureClient(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
	}

	/** Translates the text for the end client, in the language pair given as "SRC-TGT". */
	public String translate(String endClient, String languagePair, String text) throws TranslatorAccessException, IOException {
		HttpClientParams params = new HttpClientParams();
		params.setContentCharset("UTF-8");
		PostMethod post = new PostMethod(url);
		try {
			post.setRequestBody(new NameValuePair[] { new NameValuePair("user", user), new NameValuePair("password", password),
					new NameValuePair("client", endClient), new NameValuePair("pair", languagePair), new NameValuePair("text", text) });
			int status = new HttpClient(params).executeMethod(post);
			String body = post.getResponseBodyAsString();
			if (status == HttpStatus.SC_FORBIDDEN) {
				throw new TranslatorAccessException(body);
			}
			if (status != HttpStatus.SC_OK) {
				throw new IOException("Safaba answered " + status + ": " + body);
			}
			return body;
		} finally {
			post.releaseConnection();
		}
	}
}
