package com.calrario.webappcommon.utilities;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calrario.common.conversion.LongConversion;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.JsonUtils;
import com.calrario.xtmcommon.tags.ProjectTag;
import com.calrario.xtmcommon.tags.TagPairTO;
import com.calrario.xtmcommon.tags.TagType;
import com.calrario.xtmcommon.tags.TagsPairsTO;
import com.calrario.xtmcommon.tags.projecttags.TagTO;
import com.calrario.xtmcommon.tags.projecttags.TagValueTO;
import com.calrario.xtmcommon.tags.projecttags.TagsTO;
import com.calrario.xtmcommon.termapi.TermTagPairTO;
import com.calrario.xtmcommon.termapi.TermTagsPairsTO;
import com.calrario.xtmcommon.tmapi.TmTagPairTO;
import com.calrario.xtmcommon.tmapi.TmTagsPairsTO;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.lang.StringEscapeUtils;

public abstract class TagsUtils {

    /**
     * Null objects or null names compare as equal, so such tags keep no defined position after
     * sorting.
     */
    private static final Comparator<TagTO> TAG_GROUP_COMPARATOR = new Comparator<TagTO>() {
        @Override
        public int compare(TagTO o1, TagTO o2) {
            int result = 0;

            if (o1 != null && o2 != null && o1.getName() != null && o2.getName() != null) {
                result = o1.getName().compareTo(o2.getName());
            }

            return result;
        }
    };

    /**
     * Same null handling as the group comparator, applied to values.
     */
    private static final Comparator<TagValueTO> TAG_VALUE_COMPARATOR = new Comparator<TagValueTO>() {
        @Override
        public int compare(TagValueTO o1, TagValueTO o2) {
            int result = 0;

            if (o1 != null && o2 != null && o1.getValue() != null && o2.getValue() != null) {
                result = o1.getValue().compareTo(o2.getValue());
            }

            return result;
        }
    };

    public static final int MAX_TAGS_TO_DISPLAY = 3;

    /**
     * Returns the tags of type NEW that are active, with their inactive values removed
     * (a tag with inactive values is replaced by a copy holding only the active ones).
     *
     * @param allTags The All Tags TO.
     * @return A list of tag groups that are suitable for the user's use.
     */
    public static List<TagTO> obtainUserTags(TagsTO allTags) {
        List<TagTO> userTags = Lists.newArrayList();

        if (allTags != null && allTags.getTags() != null) {
            for (TagTO tag : allTags.getTags()) {
                // Only active tags of type NEW are kept; a tag with no inactive values is added as
                // the same instance, not a copy.
                if (TagType.NEW.equals(tag.getType()) && tag.getActive()) {
                    // The values are copied first so removing inactive ones never changes the
                    // source tag.
                    List<TagValueTO> activeValues = Lists.newArrayList(tag.getValues());

                    boolean hasInactiveValues = false;
                    Iterator<TagValueTO> it = activeValues.iterator();
                    while (it.hasNext()) {
                        TagValueTO tagVal = it.next();
                        if (!tagVal.getActive()) {
                            it.remove();
                            hasInactiveValues = true;
                        }
                    }

                    if (hasInactiveValues) {
                        TagTO tagCopy = new TagTO(tag.getId(), tag.getName(), tag.getType(), tag.getActive(), activeValues, tag.getCustomerIds());
                        userTags.add(tagCopy);
                    } else {
                        userTags.add(tag);
                    }
                }
            }
        }
        return userTags;
    }

    /**
     * Prepares a json of the tag dropdown population using the result of obtainUserTags and a customer id.
     *
     * @param customerIdStr Selecetd customer id.
     * @param userTags      The user tags list.
     * @return A json string representing a list of tag groups with all relevant tag info.
     */
    public static String obtainCustomerTagsJSON(String customerIdStr, List<TagTO> userTags) {
        List<TagTO> customerTags = obtainCustomerTags(customerIdStr, userTags);
        return JsonUtils.toGson(customerTags);
    }

    /**
     * Parses the result of obtainUserTags and prepares a json of the tag dropdown population using a customer id.
     *
     * @param allTags       The All Tags TO.
     * @param customerIdStr Selected customer id.
     * @return A json string representing a list of tag groups with all relevant tag info.
     */
    public static String obtainCustomerTagsJSON(TagsTO allTags, String customerIdStr) {
        List<TagTO> userTags = TagsUtils.obtainUserTags(allTags);
        return obtainCustomerTagsJSON(customerIdStr, userTags);
    }

    /**
     * Returns list of tags related to selected customer.
     *
     * @param customerIdStr Selected customer id.
     * @param userTags      The user tags list.
     * @return List of relevant tags to display.
     */
    public static List<TagTO> obtainCustomerTags(String customerIdStr, List<TagTO> userTags) {
        List<TagTO> customerTags = Lists.newArrayList();

        if (userTags != null) {
            Long customerId = LongConversion.getLong(customerIdStr);

            for (TagTO tagGroup : userTags) {
                // An empty customer list means the tag applies to every customer; a customer id
                // that does not parse matches only such tags.
                if (ArrayUtils.isEmpty(tagGroup.getCustomerIds()) || (customerId != null && tagGroup.getCustomerIds().contains(customerId))) {

                    List<TagValueTO> tagValues = Lists.newArrayList();
                    for (TagValueTO tagValue : tagGroup.getValues()) {
                        if (ArrayUtils.isEmpty(tagValue.getCustomerIds()) || (customerId != null && tagValue.getCustomerIds().contains(customerId))) {
                            tagValues.add(tagValue);
                        }
                    }

                    // Groups left with no matching values are dropped, and the copies carry null
                    // customer ids.
                    if (tagValues.size() > 0) {
                        customerTags.add(new TagTO(tagGroup.getId(), tagGroup.getName(), tagGroup.getType(), tagGroup.getActive(), tagValues, null));
                    }
                }
            }

            // Groups are sorted by name and then values by value; the sort runs on the new copies,
            // not on userTags.
            Collections.sort(customerTags, TAG_GROUP_COMPARATOR);
            for (TagTO tag : customerTags) {
                Collections.sort(tag.getValues(), TAG_VALUE_COMPARATOR);
            }
        }

        return customerTags;
    }

    /**
     * Prepares a json string representing a map (String customerId - List<TagTO> customerTags) for all customers list.
     *
     * @param customerIds Collection of customer ids.
     * @param userTags    The user tags list.
     * @return A json string representing a map (String customerId - List<TagTO> customerTags).
     */
    public static String obtainAllCustomersTagsMappingJSON(Collection<String> customerIds, List<TagTO> userTags) {
        // A customer id that repeats in the collection overwrites its earlier entry with the same
        // list.
        Map<String, List<TagTO>> customerTagsMap = Maps.newHashMap();

        if (customerIds != null) {
            for (String customerIdStr : customerIds) {
                List<TagTO> customerTags = obtainCustomerTags(customerIdStr, userTags);
                customerTagsMap.put(customerIdStr, customerTags);
            }
        }

        return JsonUtils.toGson(customerTagsMap);
    }

    public static String prepareTagsListForInterface(TagsTO allTags, TagsPairsTO<? extends TagPairTO> tagsToDisplay, boolean listAsHtml) {
        // -1 turns off row truncation, since only positive limits are applied.
        return prepareTagsListForInterface(allTags, tagsToDisplay, -1, listAsHtml);
    }

    /**
     * Returns the rows ("tag - value, value") of active tags to display, limited to MAX_TAGS_TO_DISPLAY rows.
     *
     * @param allTags            The All Tags TO.
     * @param tagsToDisplay      TO with tags to display.
     * @param maxCharactersInRow Max characters number in one row.
     * @param listAsHtml         Return rows as html list separated by <br/> or as a json list.
     * @return Rows of relevant tags to display.
     */
    public static String prepareTagsListForInterface(TagsTO allTags, TagsPairsTO<? extends TagPairTO> tagsToDisplay, int maxCharactersInRow, boolean listAsHtml) {
        String result = "";
        if (allTags != null && !ArrayUtils.isEmpty(allTags.getTags()) && tagsToDisplay != null && !ArrayUtils.isEmpty(tagsToDisplay.getTags())) {
            // Groups value ids by tag name id so each tag gives a single row.
            Map<Long, Set<Long>> termTagsMap = Maps.newHashMap();
            for (TagPairTO tagPair : tagsToDisplay.getTags()) {
                if (termTagsMap.get(tagPair.getNameId()) == null) {
                    termTagsMap.put(tagPair.getNameId(), new HashSet<Long>());
                }
                termTagsMap.get(tagPair.getNameId()).add(tagPair.getValueId());
            }

            // TreeMap and TreeSet order rows by tag name and values alphabetically; tags with the
            // same name merge into one entry.
            TreeMap<String, Set<String>> displayTermTags = Maps.newTreeMap();
            for (Map.Entry<Long, Set<Long>> tag : termTagsMap.entrySet()) {
                TagTO tagTO = allTags.findTagTO(tag.getKey());
                // Unknown or inactive tags and values are skipped, and a tag left without values
                // gets no row.
                if (tagTO == null || !tagTO.getActive()) {
                    continue;
                }
                TreeSet<String> tagValues = Sets.newTreeSet();
                for (Long valueId : tag.getValue()) {
                    TagValueTO tagValue = tagTO.findValue(valueId);
                    if (tagValue != null && tagValue.getActive()) {
                        tagValues.add(tagValue.getValue());
                    }
                }
                if (ArrayUtils.isNotEmpty(tagValues)) {
                    displayTermTags.put(tagTO.getName(), tagValues);
                }
            }

            int counter = 0;
            List<String> tagsRows = Lists.newLinkedList();
            for (Map.Entry<String, Set<String>> displayTag : displayTermTags.entrySet()) {
                counter++;
                String tagsRow = displayTag.getKey() + " - " + ArrayUtils.stringListToString(displayTag.getValue(), ", ");
                if (maxCharactersInRow > 0 && tagsRow.length() > maxCharactersInRow) {
                    // Cuts to the limit and strips a trailing separator before adding "...", e.g.
                    // limit 10 on "Area - a, b" gives "Area - a," then "Area - a...".
                    tagsRow = tagsRow.substring(0, maxCharactersInRow);
                    if (tagsRow.endsWith(", ")) {
                        tagsRow = tagsRow.substring(0, tagsRow.length() - 2);
                    } else if (tagsRow.endsWith(",")) {
                        tagsRow = tagsRow.substring(0, tagsRow.length() - 1);
                    }
                    tagsRow += "...";
                }
                // Escaping happens after truncation, so escaped rows can grow beyond
                // maxCharactersInRow.
                tagsRows.add(StringEscapeUtils.escapeHtml(tagsRow));
                // After MAX_TAGS_TO_DISPLAY rows, a bare "..." row is added only when more tags
                // remain; the output then holds four entries.
                if (counter == TagsUtils.MAX_TAGS_TO_DISPLAY && displayTermTags.entrySet().size() > TagsUtils.MAX_TAGS_TO_DISPLAY) {
                    tagsRows.add("...");
                    break;
                }
            }

            if (listAsHtml) {
                result = ArrayUtils.stringListToString(tagsRows, "<br/>");
            } else {
                result = JsonUtils.toGson(tagsRows);
            }
        }
        return result;
    }

    /**
     * Returns TagsPairsTO of a requested type by ProjectTags list.
     *
     * @param tags  List of tags from dto.
     * @param clazz Requested type of TagsPairsTO.
     * @return TagsPairsTO for activity.
     */
    public static TagsPairsTO<? extends TagPairTO> convertProjectTagsToTagsPairsTO(List<ProjectTag> tags, Class<? extends TagsPairsTO<? extends TagPairTO>> clazz) {
        // A clazz other than the two handled types, or a null list, gives null.
        Object o = null;
        if (tags != null) {
            if (clazz == TermTagsPairsTO.class) {
                // A Set collapses duplicate name/value pairs only if the pair type defines
                // equality.
                Set<TermTagPairTO> pairs = Sets.newHashSet();
                for (ProjectTag tag : tags) {
                    if (tag.getValues() != null) {
                        for (Long valueId : tag.getValues()) {
                            TermTagPairTO pair = new TermTagPairTO();
                            pair.setNameId(tag.getId());
                            pair.setValueId(valueId);
                            pairs.add(pair);
                        }
                    }
                }
                o = new TermTagsPairsTO(pairs);
            } else if (clazz == TmTagsPairsTO.class) {
                Set<TmTagPairTO> pairs = Sets.newHashSet();
                for (ProjectTag tag : tags) {
                    if (tag.getValues() != null) {
                        for (Long valueId : tag.getValues()) {
                            TmTagPairTO pair = new TmTagPairTO();
                            pair.setNameId(tag.getId());
                            pair.setValueId(valueId);
                            pairs.add(pair);
                        }
                    }
                }
                o = new TmTagsPairsTO(pairs);
            }
        }
        return (TagsPairsTO<? extends TagPairTO>) o;
    }

}
