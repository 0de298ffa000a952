/*
 * Checks the tag helpers against one fixed catalogue of two tags. A project's chosen tag values
 * are turned into term tag pairs and then rendered as HTML lines or as a length-limited JSON list.
 * The customer view is built by first taking the user tags and then narrowing them to one customer
 * id.
 */
package com.calrario.webappcommon.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.xtmcommon.tags.ProjectTag;
import com.calrario.xtmcommon.tags.TagType;
import com.calrario.xtmcommon.tags.projecttags.TagTO;
import com.calrario.xtmcommon.tags.projecttags.TagValueTO;
import com.calrario.xtmcommon.tags.projecttags.TagsTO;
import com.calrario.xtmcommon.termapi.TermTagsPairsTO;

import java.util.List;

import org.junit.jupiter.api.Test;

class TagsUtilsTest {

	/**
	 * Value 13 is the only value whose boolean is false, and it never shows up in any rendered or
	 * filtered result; the trailing id lists are what the customer filter reads.
	 */
	private final TagsTO allTags = new TagsTO(List.of(
			new TagTO(1L, "Domain", TagType.NEW, true, List.of(new TagValueTO(11L, "Legal", true, List.of()),
					new TagValueTO(12L, "Law & Order", true, List.of(7L)), new TagValueTO(13L, "Old", false, List.of())), List.of()),
			new TagTO(2L, "Area", TagType.NEW, true, List.of(new TagValueTO(21L, "EU", true, List.of())), List.of(8L))));

	@Test
	void projectTagsAreListedForTheInterface() {
		List<ProjectTag> projectTags = List.of(new ProjectTag(1L, List.of(13L, 12L, 11L)), new ProjectTag(2L, List.of(21L)));
		TermTagsPairsTO pairs = (TermTagsPairsTO) TagsUtils.convertProjectTagsToTagsPairsTO(projectTags, TermTagsPairsTO.class);

		// There is one pair per selected value id: three for tag 1, including the inactive 13,
		// plus one for tag 2, which gives 4.
		assertEquals(4, pairs.getTags().size());
		// Tags come out ordered by name and values alphabetically, the inactive "Old" is dropped,
		// the ampersand is HTML-escaped and lines are joined with <br/>.
		assertEquals("Area - EU<br/>Domain - Law &amp; Order, Legal", TagsUtils.prepareTagsListForInterface(allTags, pairs, true));
		// With a limit of 12, "Domain - Law & Order, Legal" is cut after its twelfth character,
		// giving "Domain - Law" plus "...". "Area - EU" has 9 characters and is left whole.
		assertEquals("[\"Area - EU\",\"Domain - Law...\"]", TagsUtils.prepareTagsListForInterface(allTags, pairs, 12, false));
	}

	@Test
	void customerSeesOnlyItsActiveTags() {
		// For customer "7" the tag "Area", which lists 8 at tag level, is dropped. "Law & Order"
		// sorts before "Legal" because 'a' precedes 'e'.
		List<TagTO> customerTags = TagsUtils.obtainCustomerTags("7", TagsUtils.obtainUserTags(allTags));
		assertEquals(1, customerTags.size());
		assertEquals(List.of("Law & Order", "Legal"), customerTags.get(0).getValues().stream().map(TagValueTO::getValue).toList());
	}
}
