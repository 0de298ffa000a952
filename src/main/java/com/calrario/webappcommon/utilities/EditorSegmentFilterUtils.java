/*
 * Applies the filter choices a user made in the editor's filter panel to segment filter objects.
 * The choices arrive as one details string: entries are separated by ";;", and each entry holds a
 * filter definition id, then "-;-", then a JSON object of string keys and values.
 * findSegmentFilters and findFiltersAdditionalData both parse that string, one for the ids and one
 * for the per-id maps. fillFiltersAdditionalData then sends each filter to a handler for its type,
 * and the handler edits the filter directly and rewrites its map in place. Whatever is left in the
 * map is copied onto the filter by reflection, unless any filter so far has recorded an error.
 * updateCurrentSegmentFiltersString trims the details string down to the filters still in use.
 */
package com.calrario.webappcommon.utilities;

import com.google.common.collect.Sets;
import com.google.gson.reflect.TypeToken;
import com.calrario.common.XTMLogger;
import com.calrario.common.conversion.IntegerConversion;
import com.calrario.common.conversion.LongConversion;
import com.calrario.common.datetime.DateTimeUtils;
import com.calrario.common.datetime.IDataFormatter;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.reflection.ObjectUpdateException;
import com.calrario.common.reflection.ReflectionUtils;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.JsonUtils;
import com.calrario.common.text.TextUtils;
import com.calrario.tmapi.StateQualifier;
import com.calrario.tmapi.TranslationStatus;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
import com.calrario.tmapi.segmentfilters.CommentCategory;
import com.calrario.tmapi.segmentfilters.CommentSegmentFilter;
import com.calrario.tmapi.segmentfilters.DateSegmentFilter;
import com.calrario.tmapi.segmentfilters.EditorSegmentFilterComparisionEnum;
import com.calrario.tmapi.segmentfilters.ISegmentFilter;
import com.calrario.tmapi.segmentfilters.MatchSegmentFilterTO;
import com.calrario.tmapi.segmentfilters.MatchType;
import com.calrario.tmapi.segmentfilters.MatchesSegmentFilter;
import com.calrario.tmapi.segmentfilters.SegmentFilterTO;
import com.calrario.tmapi.segmentfilters.SegmentFilterType;
import com.calrario.tmapi.segmentfilters.SegmentFiltersConstants;
import com.calrario.tmapi.segmentfilters.StateQualifierSegmentFilter;
import com.calrario.tmapi.segmentfilters.StatusSegmentFilter;
import com.calrario.tmapi.segmentfilters.TextBasedSegmentFilter;
import com.calrario.tmapi.segmentfilters.TextBasedSegmentFilterSearchFieldEnum;
import com.calrario.tmapi.segmentfilters.XliffDocTranslationStatusFilter;
import com.calrario.xtmcommon.editorapi.CommentVisibilityEnum;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class EditorSegmentFilterUtils.
 */
public class EditorSegmentFilterUtils implements SegmentFiltersConstants {

    // The Constant logger.
    private static XTMLogger logger = new XTMLogger(EditorSegmentFilterUtils.class);

    // The Constant FILTERS_SEPARATOR.
    public static final String FILTERS_SEPARATOR = ";;";

    // The Constant FILTER_DETAILS_SEPARATOR.
    public static final String FILTER_DETAILS_SEPARATOR = "-;-";

    // The Constant FILTER_PARAMS_PREFIX.
    public static final String FILTER_PARAMS_PREFIX = "segmentFilter.";

    /**
     * Updates(fills) filters fields based on the values
     * specified by the user in filters GUI.
     *
     * @param filters            list of {@code ISegmentFilter} to be updated.
     * @param currentWorkflowStep current workflow step name.
     * @param additionalFiltersData current data.
     * @param dataFormater date formatter.
     * @param commentVisibilityEnum comment visibility.
     * @param userName user name.
     * @throws ObjectUpdateException thrown in case where there was an error during filter update.
     *
     *
     * @return errorsMap, where key  -> filter field name
     *                         value -> error code
     */
    public static Map<String, String> fillFiltersAdditionalData(Map<Long, ISegmentFilter> filters,
            String currentWorkflowStep, Map<Long, Map<String, String>> additionalFiltersData,
            IDataFormatter dataFormater,CommentVisibilityEnum commentVisibilityEnum, String userName) throws ObjectUpdateException {

        // Shared by every filter in the loop: once any handler records an error here, the
        // reflective update at the end is skipped for that filter and for every filter processed
        // after it, though handlers still change their filters directly.
        Map<String, String> errorsMap = new HashMap<String, String>();

        if (!ArrayUtils.isEmpty(filters)) {
            for (Long filterId : filters.keySet()) {
                ISegmentFilter filter = filters.get(filterId);
                boolean canUpdate = false;
                // This map comes from findFiltersAdditionalData and is changed in place by the
                // handlers below, so the caller's map changes as well.
                Map<String, String> additionalData = additionalFiltersData.get(filterId);
                String negatedStr = null;

                // A missing or empty map is replaced by a fresh one so that handlers which always
                // add a key (status, user, done-in-previous-steps) have somewhere to put it.
                if (ArrayUtils.isEmpty(additionalData)) {
                    additionalData = new HashMap<String, String>();
                }
                else {
                    // "negated" is taken out before dispatch so that handlers looping over all
                    // keys do not try to read it as a status or match name, and reflection does
                    // not try to set it as a field.
                    negatedStr =
                            additionalData.remove("negated");
                }

                // A filter type with no case here leaves canUpdate false, so its data is never
                // applied by reflection.
                switch (filter.getType()) {
                case STATUS_SEGMENT_FILTER:
                    canUpdate =
                            processStatusSegmentFilter(additionalData, filter, errorsMap, currentWorkflowStep);
                    break;
                case TEXT_SEGMENT_FILTER:
                    canUpdate = processTextSegmentFilter(additionalData, filter, errorsMap);
                    break;
                case COMMENTS_SEGMENT_FILTER:
                    canUpdate = processCommentSegmentFilter(additionalData, filter, errorsMap,dataFormater,commentVisibilityEnum,userName);
                    break;
                case MATCHES_SEGMENT_FILTER:
                    canUpdate = processMatchSegmentFilter(additionalData, filter, errorsMap);
                    break;
                case STATE_QUALIFIER_FILTER:
                    canUpdate =
                            processStateQualifierSegmentFilter(additionalData, filter, errorsMap);
                    break;
                case USER_SEGMENT_FILTER:
                    canUpdate = processUserSegmentFilter(additionalData, filter, errorsMap, currentWorkflowStep);
                    break;
                case DATE_SEGMENT_FILTER:
                    canUpdate = processDateSegmentFilter(additionalData, filter, errorsMap ,dataFormater);
                    break;
                case XLIFF_DOC_TRANSLATION_STATUS:
                    canUpdate = processXliffDocTranslationStatusSegmentFilter(additionalData, filter, errorsMap);
                    break;
                case DONE_IN_PREVIOUS_STEPS:
                    canUpdate = processDoneInPreviousStepFilter(additionalData, filter, errorsMap,
                            currentWorkflowStep);
                }

                // Negation flips the comparison on the filter object itself: IS_NOT becomes IS,
                // and any other value becomes IS_NOT. A value other than "true" (in any letter
                // case) leaves the comparison as it is. Running this again on the same object
                // flips it back.
                if (negatedStr != null) {
                    boolean negated = Boolean.valueOf(negatedStr);

                    if (negated) {
                        EditorSegmentFilterComparisionEnum negatedComparisonType =
                                filter.getComparisonType() == EditorSegmentFilterComparisionEnum.IS_NOT ? EditorSegmentFilterComparisionEnum.IS
                                        : EditorSegmentFilterComparisionEnum.IS_NOT;
                        filter.setComparisonType(negatedComparisonType);
                    }
                }

                // Remaining map entries are written onto the filter's fields by reflection only if
                // the handler allowed it, data is left, and no filter so far has recorded an
                // error. For example, a status filter at this point holds only "workflowStep".
                if (canUpdate && !ArrayUtils.isEmpty(additionalData) && ArrayUtils.isEmpty(errorsMap)) {
                    ReflectionUtils.updateObject(filter, additionalData);
                }
            }
        }

        return errorsMap;
    }

    /**
     * Find segment filters.
     * @param filters filterDefs.
     * @param segmentFiltersDetails segments Filters details string.
     * @return the map< long, i segment filter>
     */
    public static Map<Long, ISegmentFilter> findSegmentFilters(Collection<SegmentFilterTO> filters,
            String segmentFiltersDetails) {

        // Collects the id part of every entry. For "12-;-{...};;7-;-{...}" the list is [12, 7].
        // Entries whose id does not convert to a Long are dropped.
        List<Long> filterIds = new ArrayList<Long>();

        if (!TextUtils.isEmpty(segmentFiltersDetails)) {
            // String.split reads its argument as a regular expression, but ";;" and "-;-" contain
            // no special characters, so both separators match literally.
            String[] currentFiltersDetails = segmentFiltersDetails.split(FILTERS_SEPARATOR);

            for (String value : currentFiltersDetails) {
                if (!TextUtils.isEmpty(value)) {
                    String[] subVals = value.split(FILTER_DETAILS_SEPARATOR);

                    if (!TextUtils.isEmpty(subVals[0])) {
                        Long currentId = LongConversion.getLong(subVals[0]);

                        if (currentId != null) {
                            filterIds.add(currentId);
                        }
                    }
                }
            }
        }
        // Only the ids are used here. The JSON part of each entry is read separately by
        // findFiltersAdditionalData.
        return findSegmentFiltersByIds(filters, filterIds);
    }

    /**
     * Checks for filter. Repetition filter 
     *
     * @param filters filterDefs
     * @param segmentFiltersDetails segmentFiltersDetails
     * @return true, if is repetition filter enabled
     */
    public static boolean isRepetitionFilterEnabled(Collection<SegmentFilterTO> filters,
            String segmentFiltersDetails) {

        Map<Long, ISegmentFilter> foundSegmentFilters = findSegmentFilters(filters, segmentFiltersDetails);

        return isRepetitionFilterEnabled(foundSegmentFilters);
    }

    /**
     * Checks if {@link MatchType#REPETITIONS}  is applied   
     *
     * @param segmentFilters map of segment filters
     * @return true if filter enabled
     */
    public static boolean isRepetitionFilterEnabled(Map<Long, ISegmentFilter> segmentFilters) {
        // Only MATCHES filters are checked. The outer break below stops after the first one met in
        // the map's iteration order, whether or not it held a REPETITIONS entry.
        boolean result = false;

        for(Map.Entry<Long, ISegmentFilter> filterEntry : segmentFilters.entrySet() ) {
            ISegmentFilter value = filterEntry.getValue();

            if (value.getType() == SegmentFilterType.MATCHES_SEGMENT_FILTER) {
                MatchesSegmentFilter matchSegmentFilter = (MatchesSegmentFilter) value;
                List<MatchSegmentFilterTO> segmentFilterTO = matchSegmentFilter.getSegmentFilterTO();
                for (MatchSegmentFilterTO matchSegmentFilterTO : segmentFilterTO) {
                    // Any one REPETITIONS entry inside that matches filter is enough to return
                    // true.
                    if (matchSegmentFilterTO.getMatchType() == MatchType.REPETITIONS) {
                        result = true;
                        break;
                    }
                }
                break;
            }
        }

        return result;
    }

    /**
     * Find segment filters by their ids.
     *
     * @param filters filterDefs
     * @param filterIds list of filterIds
     * @return the map< long, i segment filter> of found segment filterIds
     */
    public static Map<Long, ISegmentFilter> findSegmentFiltersByIds(
            Collection<SegmentFilterTO> filters, List<Long> filterIds) {
        // Returns an empty map when either input is empty. If several definitions share an id, the
        // one met last replaces the earlier ones.
        Map<Long, ISegmentFilter> segmentFilters = new HashMap<Long, ISegmentFilter>();

        if (!ArrayUtils.isEmpty(filters) && !ArrayUtils.isEmpty(filterIds)) {
            for (SegmentFilterTO filter : filters) {

                // contains on a List is a linear scan, so the cost grows with filters times ids.
                if (filterIds.contains(filter.getFilterDefId())) {
                    segmentFilters.put(filter.getFilterDefId(), filter.getSegmentFilter());
                }
            }
        }
        return segmentFilters;
    }


    /**
     * Find filters additional data.
     *
     * @param segmentFiltersDetails segments filters details.
     * @return the map< long,<string,  string>> additional data collected from GUI
     */
    public static Map<Long, Map<String, String>> findFiltersAdditionalData(
            String segmentFiltersDetails) {
        // Builds id → map of key/value from the JSON part of each entry. For
        // "5-;-{\"negated\":\"true\"}" the result is {5 → {negated → true}}.
        Map<Long, Map<String, String>> result = new HashMap<Long, Map<String, String>>();

        if (!TextUtils.isEmpty(segmentFiltersDetails)) {
            String[] currentFiltersDetails = segmentFiltersDetails.split(FILTERS_SEPARATOR);

            for (String value : currentFiltersDetails) {
                if (!TextUtils.isEmpty(value)) {
                    String[] subVals = value.split(FILTER_DETAILS_SEPARATOR);

                    // An entry needs both an id and a non-empty JSON part. An entry with only an
                    // id is left out of the result.
                    if (subVals.length > 1 && !TextUtils.isEmpty(subVals[0])
                            && !TextUtils.isEmpty(subVals[1])) {
                        Long currentId = LongConversion.getLong(subVals[0]);
                        // Gson's TypeToken, created as an anonymous subclass, keeps the generic
                        // Map<String, String> type so the JSON is read into a map of strings.
                        Type type = new TypeToken<Map<String, String>>() {}.getType();
                        Map<String, String> additionalDataMap = JsonUtils.fromJson(subVals[1], type);
                        // An id that does not convert, or a JSON object with no entries, is
                        // dropped. A later entry with the same id replaces an earlier one.
                        if (currentId != null && !ArrayUtils.isEmpty(additionalDataMap)) {
                            result.put(currentId, additionalDataMap);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Update current segment filters string.
     *
     * @param currentFilters current filters
     * @param segmentFiltersDetails session segment filters details.
     * @return the string
     */
    public static String updateCurrentSegmentFiltersString(
            Map<Long, ISegmentFilter> currentFilters, String segmentFiltersDetails) {

        // Stays "" when the details string is empty or no entry's id is found in currentFilters.
        String updatedString = "";

        if (!TextUtils.isEmpty(segmentFiltersDetails)) {
            String[] currentFiltersDetails = segmentFiltersDetails.split(FILTERS_SEPARATOR);

            for (String value : currentFiltersDetails) {
                if (!TextUtils.isEmpty(value)) {
                    String[] subVals = value.split(FILTER_DETAILS_SEPARATOR);

                    if (!TextUtils.isEmpty(subVals[0])) {
                        Long currentId = LongConversion.getLong(subVals[0]);

                        if (currentId != null) {
                            // An entry is kept as its full original text, in its original order,
                            // only if its id is still a key of currentFilters. Any other entry is
                            // dropped.
                            ISegmentFilter currentFilter = currentFilters.get(currentId);

                            if (currentFilter != null) {
                                // Every kept entry gets a trailing separator here, and the final
                                // one is cut off below. For "1-;-a;;2-;-b" with only id 2 current,
                                // the result is "2-;-b".
                                updatedString += value + FILTERS_SEPARATOR;
                            }
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(updatedString)) {
                updatedString =
                        updatedString.substring(0,
                                updatedString.length() - FILTERS_SEPARATOR.length());
            }
        }

        return updatedString;
    }

    /**
     * Process status segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @param currentWorkflowStep the current workflow step
     * @return true, if successful
     */
    private static boolean processStatusSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap, String currentWorkflowStep) {

        // Always true, so at least the workflow step added at the end reaches the filter through
        // reflection.
        boolean canUpdate = true;
        StatusSegmentFilter statusFilter = (StatusSegmentFilter) filter;

        if (!ArrayUtils.isEmpty(additionalData)) {
            // The old status set is replaced only when new data came in. With no data, the filter
            // keeps its current statuses.
            statusFilter.getStatus().clear();
            for (String key : additionalData.keySet()) {
                // Each key whose value is "true" is read as a TranslationStatus name. For example
                // {"TRANSLATED":"true","DONE":"false"} adds only the first, provided those are
                // valid names.
                if (Boolean.valueOf(additionalData.get(key))) {
                    /* "NOT_INITIALIZED" is not added to the filter statuses. */

                    TranslationStatus status = null;

                    try {
                        status = TranslationStatus.valueOf(key);
                    }
                    catch (IllegalArgumentException e) {
                        // An unknown name is logged and skipped, so one bad key does not stop the
                        // other statuses from being added.
                        logger.warn("Corrupted value of additional data for "
                                + filter.getType().toString() + " filter");
                    }

                    if (status != null && !TranslationStatus.NOT_INITIALIZED.equals(status)) {
                        statusFilter.getStatus().add(status);
                    }
                }
            }
            // The status keys are removed so that reflection does not try to set them as field
            // names.
            additionalData.clear();
        }

        //Adding current workflow step.
        additionalData.put("workflowStep", currentWorkflowStep);

        return canUpdate;
    }


    /**
     * Process comment segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @return true, if successful
     */
    private static boolean processCommentSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap, IDataFormatter dataFormatter ,CommentVisibilityEnum commentVisibilityEnum, String userName) {

        // Always true, so any keys not removed below, such as "commentType", also go to
        // reflection.
        boolean canUpdate = true;
        CommentSegmentFilter commentFilter = (CommentSegmentFilter) filter;
        // Visibility is written only for ONLY_CURRENT_USER_CORRECTIONS. Any other value leaves the
        // filter's current visibility unchanged.
        if (commentVisibilityEnum==CommentVisibilityEnum.ONLY_CURRENT_USER_CORRECTIONS){
            commentFilter.setCommentsVisibility(commentVisibilityEnum);
            }
             
        if (!ArrayUtils.isEmpty(additionalData)) {
            // The three branches exclude each other: a relative number of days, a comment
            // category, or explicit from/to dates.
            if (additionalData.containsKey("numberOfDays")) {
                String numberOfDaysStr =
                        additionalData.get("numberOfDays");
                additionalData.remove("numberOfDays");
                Date dateTo = new Date();
                Integer numberOfDays = IntegerConversion.getInteger(numberOfDaysStr);

                if (numberOfDays != null) {
                    // Sets the lower bound to now minus N days. For "7", createdFrom is exactly
                    // seven days before the current moment. createdTo is not changed.
                    Date dateFrom =
                            DateTimeUtils.rolledDate(dateTo, Calendar.DATE, -numberOfDays.intValue());
                    commentFilter.setCreatedFrom(dateFrom);
                }
                else {
                    // A non-numeric value records an error and leaves createdFrom as it was.
                    errorsMap.put("numberOfDays",
                            "INVALID_NUMBER");
                }
            }
            else if(additionalData.containsKey("commentType")){
                // The "commentType" key stays in the map, so reflection also receives it.
                String commentType = additionalData.get("commentType");
                CommentCategory commentCategory = CommentCategory.valueOf(commentType);
                commentFilter.setCommentCategory(commentCategory);           
            }
             else{
                 // Each date key is removed once read, so reflection does not try to copy the raw
                 // string onto the filter.
                 if (additionalData.containsKey("createdFrom")) {
                String createdFromStr =
                        additionalData.get("createdFrom");
                additionalData.remove("createdFrom");
                try {
                    Date createdFrom =
                            dataFormatter.parseDateWithTimeFromDateTimePicker(createdFromStr);
                    commentFilter.setCreatedFrom(createdFrom);
                }
                catch (ParseException e) {
                    errorsMap.put("createdFrom",
                            "INVALID_DATE");
                }
            }
                 else {
                    // A missing bound is cleared, so each request fully redefines the date range
                    // and no old bound is carried over.
                    commentFilter.setCreatedFrom(null);}

            if (additionalData.containsKey("createdTo")) {
                String createdToStr =
                        additionalData.get("createdTo");
                additionalData.remove("createdTo");
                try {
                    Date createdTo =
                            dataFormatter.parseDateWithTimeFromDateTimePicker(createdToStr);
                    commentFilter.setCreatedTo(createdTo);
                }
                catch (ParseException e) {
                    errorsMap.put("createdTo",
                            "INVALID_DATE");
                }
            }
            else {
                // As with createdFrom, a missing createdTo removes any upper bound set before.
                commentFilter.setCreatedTo(null);
            }
        }
        }
        return canUpdate;
    }
    
    /**
     * Process match segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @return true, if successful
     */
    private static boolean processMatchSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap) {

        // Never set to true, so reflection never runs for this filter. All changes are made
        // directly on the filter object.
        boolean canUpdate = false;

        if (!ArrayUtils.isEmpty(additionalData)) {
            String rangeFromStr = additionalData.get("rangeFrom");
            String rangeToStr = additionalData.get("rangeTo");

            Integer rangeFrom = IntegerConversion.getInteger(rangeFromStr);
            Integer rangeTo = IntegerConversion.getInteger(rangeToStr);

            MatchesSegmentFilter matchFilter = (MatchesSegmentFilter) filter;
            // With neither range value numeric, the request is treated as a checkbox selection and
            // the list of match types is rebuilt from scratch.
            if (rangeFrom == null && rangeTo == null) {
                matchFilter.setSegmentFilterTO(new ArrayList<MatchSegmentFilterTO>());
                for (String key : additionalData.keySet()) {
                    // Keys whose value is "true" become MatchType entries. Other keys, including a
                    // non-numeric "rangeFrom", hit the warning below if they are set to "true" and
                    // are not valid MatchType names.
                    if (Boolean.valueOf(additionalData.get(key))) {
                        MatchType matchType = null;
                        try {
                            matchType = MatchType.valueOf(key);
                        }
                        catch (IllegalArgumentException e) {
                            logger.warn("Corrupted value of additional data for "
                                    + filter.getType().toString() + " filter");
                        }

                        if (matchType != null) {
                            MatchSegmentFilterTO matchFilterTO = new MatchSegmentFilterTO();
                            matchFilterTO.setMatchType(matchType);
                            matchFilter.getSegmentFilterTO().add(matchFilterTO);
                        }
                    }
                }
            }
            else {
                // With at least one numeric bound, the selected types are kept and this single
                // range object is shared by every entry. For rangeFrom "75" and rangeTo "99", each
                // entry gets 75..99, and a missing bound is passed on as null.
                IntegerRange range = new IntegerRange(rangeFrom, rangeTo);
                for (MatchSegmentFilterTO matchFilterTO : matchFilter.getSegmentFilterTO()) {
                    matchFilterTO.setRange(range);
                }
            }
        }
        return canUpdate;
    }

    /**
     * Process state qualifier segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @return true, if successful
     */
    private static boolean processStateQualifierSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap) {

        // Never set to true, so reflection is never applied. The qualifiers are set on the filter
        // directly.
        boolean canUpdate = false;

        if (!ArrayUtils.isEmpty(additionalData)) {
            StateQualifierSegmentFilter stateQualifierFilter =
                    (StateQualifierSegmentFilter) filter;

            // The old qualifiers are cleared only when new data came in.
            stateQualifierFilter.getStateQualifiers().clear();

            // Maps each checkbox key to the qualifiers it stands for. NON_TRANS also includes
            // NUMERIC, and the key "MATCHED" expands to the four fuzzy and leveraged qualifiers.
            Map<String, Set<StateQualifier>> mapping = new HashMap<String, Set<StateQualifier>>();
            mapping.put(StateQualifier.UNMATCHED.toString(),
                    Sets.newHashSet(StateQualifier.UNMATCHED));
            mapping.put(StateQualifier.EXACT_MATCH.toString(),
                    Sets.newHashSet(StateQualifier.EXACT_MATCH));
            mapping.put(StateQualifier.NON_TRANS.toString(),
                    Sets.newHashSet(StateQualifier.NON_TRANS, StateQualifier.NUMERIC));
            mapping.put(
                    "MATCHED",
                    Sets.newHashSet(StateQualifier.FUZZY_MATCH, StateQualifier.FUZZY_FORWARD,
                            StateQualifier.LEVERAGED_TM, StateQualifier.LEVERAGED_INHERITED));

            for (String key : additionalData.keySet()) {
                if (Boolean.valueOf(additionalData.get(key))) {
                    // A key that is not in this mapping gives null and is ignored without a
                    // warning.
                    Set<StateQualifier> stateQualifiers = mapping.get(key);

                    if (!ArrayUtils.isEmpty(stateQualifiers)) {
                        stateQualifierFilter.getStateQualifiers().addAll(stateQualifiers);
                    }
                }
            }
        }
        return canUpdate;
    }

    /**
     * Process user segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @param currentWorkflowStep
     * @return true, if successful
     */
    private static boolean processUserSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap, String currentWorkflowStep) {
        // All GUI values pass to reflection unchanged. The only addition is the current step,
        // stored under "step".
        boolean canUpdate = true;

        additionalData.put("step", currentWorkflowStep);

        return canUpdate;
    }
    
    /**
     * Process date segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @param dataFormatter the date formatter
     * @return true, if successful
     */
    private static boolean processDateSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap,IDataFormatter dataFormatter) {

        boolean canUpdate = true;
        // An empty map skips every branch, so the filter's dates stay as they are, though
        // canUpdate is still true.
        if (!ArrayUtils.isEmpty(additionalData)) {

            DateSegmentFilter dateFilter = (DateSegmentFilter) filter;
            if (additionalData.containsKey("numberOfDays")) {
                String searchType =
                        additionalData.get("searchType");
                // "ALL" sets the lower bound to the epoch (new Date(0)) and leaves the upper bound
                // untouched. The "numberOfDays" and "searchType" keys stay in the map for
                // reflection.
                if ("ALL".equals(searchType)) {
                    Date dateFrom = new Date(0);  
                    dateFilter.setFrom(dateFrom);
                }
                else {
                    String numberOfDaysStr =
                            additionalData.get("numberOfDays");
                    additionalData.remove("numberOfDays");
                    Date dateTo = new Date();
                    Integer numberOfDays = IntegerConversion.getInteger(numberOfDaysStr);
                    
                    if (numberOfDays != null) {
                        // For "30", from is 30 days before now and to is now. Unlike the comment
                        // filter, the upper bound is set as well.
                        Date dateFrom =DateTimeUtils.rolledDate(dateTo, Calendar.DATE, -numberOfDays.intValue());
                        dateFilter.setFrom(dateFrom);
                        dateFilter.setTo(dateTo);
                    }
                    else {
                        // A non-numeric day count records an error and leaves both bounds
                        // unchanged.
                        errorsMap.put("numberOfDays",
                                "INVALID_NUMBER");
                    }
                }
            }
            else {
                if (additionalData.containsKey("dateFrom")) {
                    String createdFromStr =
                            additionalData.get("dateFrom");
                    // Keys are removed after reading so that reflection does not copy the raw date
                    // strings.
                    additionalData.remove("dateFrom");
                    try {
                        Date createdFrom =
                                dataFormatter.parseDateWithTimeFromDateTimePicker(createdFromStr);
                        dateFilter.setFrom(createdFrom);
                    }
                    catch (ParseException e) {
                        errorsMap.put("dateFrom",
                                "INVALID_DATE");
                    }
                }
                else {
                    // A missing bound is cleared, so the range always matches exactly what the
                    // request sent.
                    dateFilter.setFrom(null);
                }
                if (additionalData.containsKey("dateTo")) {
                    String createdToStr = additionalData.get("dateTo");
                    additionalData.remove("dateTo");
                    try {
                        Date createdTo =
                                dataFormatter.parseDateWithTimeFromDateTimePicker(createdToStr);
                        dateFilter.setTo(createdTo);
                    }
                    catch (ParseException e) {
                        errorsMap.put("dateTo",
                                "INVALID_DATE");
                    }
                }
                else {
                    // Likewise, a missing upper bound is cleared.
                    dateFilter.setTo(null);
                }
            }
        }
        return canUpdate;

    }
    
    
    /**
     * Process Text segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @return true, if successful
     */
    private static boolean processTextSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap) {

        // Becomes true only when a search field is known, either already on the filter or supplied
        // in this request.
        boolean canUpdate = false;
        if (!ArrayUtils.isEmpty(additionalData)) {
            TextBasedSegmentFilter textBasedFilter =
                    (TextBasedSegmentFilter) filter;
            String isTargetStr =
                    additionalData.get("isTarget");
            // The GUI's "isTarget" flag is turned into the filter's "searchField" value. For
            // example, "true" becomes the name of TARGET and anything else becomes the name of
            // SOURCE.
            additionalData.remove("isTarget");

            if (isTargetStr != null) {
                Boolean isTarget = Boolean.parseBoolean(isTargetStr);
                String searchFieldStr =
                        isTarget ? TextBasedSegmentFilterSearchFieldEnum.TARGET.name() : TextBasedSegmentFilterSearchFieldEnum.SOURCE.name();
                additionalData.put("searchField",
                        searchFieldStr);
            }

            if (textBasedFilter.getSearchField() != null
                    || additionalData.get("searchField") != null) {
                // "segmentText" is renamed to "phrase" for reflection, with a missing or empty
                // text becoming "". For example, {"isTarget":"true","segmentText":"abc"} ends up
                // as {"searchField":"TARGET","phrase":"abc"}.
                String enteredText = TextUtils.isEmpty(additionalData.get("segmentText")) ? ""
                        : additionalData.get("segmentText");
                additionalData.remove("segmentText");
                additionalData.put("phrase", enteredText);

                canUpdate = true;
            }
        }
        return canUpdate;
    }


    /**
     * Process XliffDocTranslationStatus segment filter.
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @return true, if successful
     */
    private static boolean processXliffDocTranslationStatusSegmentFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap) {

        // Returns true, but the map is cleared below when data is present and an empty map is
        // never sent to reflection, so in practice only the direct changes here take effect.
        boolean canUpdate = true;
        XliffDocTranslationStatusFilter xliffDocTransStatusFilter = (XliffDocTranslationStatusFilter) filter;

        if (!ArrayUtils.isEmpty(additionalData)) {
            // The old statuses are replaced only when new data came in.
            xliffDocTransStatusFilter.getStatuses().clear();

            for (String key : additionalData.keySet()) {
                if (Boolean.valueOf(additionalData.get(key))) {
                    XliffDocTranslationStatusEnum status = null;
                    try {
                        // Keys with "true" values are read as XliffDocTranslationStatusEnum names.
                        // Unknown names are logged and skipped.
                        status = XliffDocTranslationStatusEnum.valueOf(key);
                    }
                    catch (IllegalArgumentException e) {
                        logger.warn("Corrupted value of additional data for "
                                + filter.getType().toString() + " filter");
                    }
                    if (status != null){
                        xliffDocTransStatusFilter.getStatuses().add(status);
                    }
                }
            }
            additionalData.clear();
        }
        return canUpdate;
    }

    /**
     * Process DoneInPreviousSteps segment filter
     *
     * @param additionalData the additional data
     * @param filter the filter
     * @param errorsMap the errors map
     * @return true, if successful
     */
    private static boolean processDoneInPreviousStepFilter(Map<String, String> additionalData,
            ISegmentFilter filter, Map<String, String> errorsMap, String currentWorkflowStep) {
        // Only the current workflow step is added, under "workflowStep". Any GUI values already in
        // the map also pass to reflection.
        boolean canUpdate = true;

        additionalData.put("workflowStep", currentWorkflowStep);

        return canUpdate;
    }
}
