/*
 * Checks the table that ConcordanceTableCreator builds for a concordance search. The result is
 * serialised to JSON and read back as a Map, so that iTotalRecords and the aaData rows can be
 * compared as plain values.
 */
package com.calrario.webapps.utils.common.decorators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.common.text.JsonUtils;
import com.calrario.tm.db.operations.dtos.SearchIn;
import com.calrario.tm.db.tu.Tu;
import com.calrario.xtmcommon.configuration.to.FormListingConfiguration;
import com.calrario.xtmcommon.configuration.to.FormListingElement;
import com.calrario.xtmcommon.configuration.to.FormListingGroup;
import com.calrario.xtmcommon.customers.CustomerIdToNameMapping;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConcordanceTableCreatorTest {

	/**
	 * This is the highlight start as it appears in the output: the span is HTML-escaped, and the
	 * matched word keeps its own case, File or file.
	 */
	private static final String MARK = "&lt;span style='color: red;' class='concWord'&gt;";

	@Test
	void exactSearchNumbersKeptRowsInConfiguredColumns() {
		FormListingConfiguration form = new FormListingConfiguration(new FormListingGroup(List.of(new FormListingElement("ORDER"),
				new FormListingElement("SOURCE_TARGET"), new FormListingElement("FILENAME"), new FormListingElement("PROJECT"),
				new FormListingElement("CUSTOMER"))));
		ConcordanceTableCreator creator = new ConcordanceTableCreator(true, null, null, "file", SearchIn.SOURCE,
				new CustomerIdToNameMapping(Map.of(5L, "Acme")));

		Map<?, ?> table = JsonUtils.fromJson(JsonUtils.json(creator.decorate(form,
				List.of(tu("Open the File", "client_5"), tu("No match", "client_5"), tu("<b>file</b> list", "client_6")), false, true)), Map.class);

		// iTotalRecords counts all three units, including the one left out of aaData. Gson reads
		// JSON numbers into a Map as Double, hence 3.0.
		assertEquals(3.0, table.get("iTotalRecords"));
		// The unit without the word is left out, and the kept rows are numbered 1 and 2. The b
		// tags around the match are dropped. client_5 maps to Acme through id 5, while client_6,
		// absent from the mapping, gives an empty cell. FILENAME and PROJECT produce no cell here.
		assertEquals(List.of(List.of("1", "<div>Open the " + MARK + "File&lt;/span&gt;</div><div>Datei</div>", "Acme"),
				List.of("2", "<div>" + MARK + "file&lt;/span&gt; list</div><div>Datei</div>", "")), table.get("aaData"));

		Tu fish = tu("Fish", "client_5");
		fish.setTuText("Fish &amp; chips");
		// For a target search on chips, the highlight goes inside the target text, and the
		// target's existing &amp; stays as it was.
		ConcordanceTableCreator targetSearch = new ConcordanceTableCreator(false, null, null, "chips", SearchIn.TARGET, null);
		assertEquals(List.of(List.of("<div>Fish</div><div>Fish &amp; " + MARK + "chips&lt;/span&gt;</div>")),
				JsonUtils.fromJson(JsonUtils.json(targetSearch.decorate(new FormListingConfiguration(new FormListingGroup(
						List.of(new FormListingElement("SOURCE_TARGET")))), List.of(fish), false, false)), Map.class).get("aaData"));
	}

	private static Tu tu(String source, String customer) {
		Tu tu = new Tu();
		tu.setSrcText(source);
		tu.setTuText("Datei");
		tu.setProject("project");
		tu.setCustomer(customer);
		return tu;
	}
}
