/*
 * Declares statistics web-service operations: user statistics and XLIFF metrics for file
 * descriptions, groups and workflow steps, plus removal or negation of stored data. Every method
 * declares both StatisticsAuthenticationException and StatisticsWebserviceException, so callers
 * can handle a failed login apart from other service failures. Several operations come as
 * overloads that add a flag or a list of IntegerRange values to exclude.
 */
package com.calrario.webservices.mediators.statistics;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.statistics.webservice.RemoveProgressForStepRequest;
import com.calrario.statistics.webservice.StatisticsAuthenticationException;
import com.calrario.statistics.webservice.StatisticsWebserviceException;
import com.calrario.statistics.webservice.model.FileDescription;
import com.calrario.statistics.webservice.model.FileDescriptionWithXliff;
import com.calrario.statistics.webservice.model.UserStatistics;
import com.calrario.tm.xml.xliff.metrics.ExtendedMetrics;
import com.calrario.tm.xml.xliff.metrics.Metrics;

import java.util.List;
import java.util.Map;

public interface IStatisticsWsMethods {
	
	public List<UserStatistics> obtainStatisticsForUsers(List<FileDescription> productions, List<String> users) throws StatisticsAuthenticationException, StatisticsWebserviceException;
	
	/**
	 * Marked deprecated, so callers compile with a warning; the neighbouring methods take the same
	 * production list plus a user list or a user-group name.
	 */
	@Deprecated
	public List<UserStatistics> obtainStatisticsForFiles(List<FileDescription> productions) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	public List<UserStatistics> obtainStatisticsForFilesAndUserGroup(List<FileDescription> productions, String userGroup) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * Removal is keyed by production hash strings, the same kind of key removeMetrics takes, while
	 * removeGroupMetrics takes group ids and negateMetrics takes metrics ids.
	 */
	public void removeStatistics(List<String> productionHashes) throws StatisticsAuthenticationException, StatisticsWebserviceException;
	
	List<Metrics> obtainMetrics(FileDescriptionWithXliff file,
			List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;
	
	/**
	 * Matches the two-argument form above but adds the includeNeverChanged flag.
	 */
	List<Metrics> obtainMetrics(FileDescriptionWithXliff file,
			List<IntegerRange> mustExclude, boolean includeNeverChanged)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	Metrics obtainMetricsForGroup(String groupId, String task)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	List<ExtendedMetrics> obtainExtendedMetricsForFiles(
			List<FileDescriptionWithXliff> files, List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	List<ExtendedMetrics> obtainExtendedMetricsForFiles(
			List<FileDescriptionWithXliff> files, boolean ignoreStates,
			List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	/**
	 * Takes the same arguments as the list overload above but returns results keyed by String.
	 */
	Map<String, ExtendedMetrics> obtainExtendedMetricsForFilesMap(
			List<FileDescriptionWithXliff> files, boolean ignoreStates,
			List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	ExtendedMetrics obtainSummaryOfExtendedMetricsForFiles(
			List<FileDescriptionWithXliff> files)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	ExtendedMetrics obtainExtendedMetricsForWorkflowStep(
			FileDescriptionWithXliff file, String step,
			List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	/**
	 * Single-file variants return one ExtendedMetrics rather than a list; the one above also takes
	 * a step name.
	 */
	ExtendedMetrics obtainExtendedMetricsForFile(
			FileDescriptionWithXliff file, List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	/**
	 * These two take lists of group ids and step names and declare the same two exceptions in
	 * reverse order, which makes no difference to callers.
	 */
	List<ExtendedMetrics> obtainExtendedMetricsForGroups(List<String> groupIds,
			List<String> steps) throws StatisticsWebserviceException, StatisticsAuthenticationException;

	ExtendedMetrics obtainExtendedMetricsForGroup(String groupId,
			List<String> steps) throws StatisticsWebserviceException, StatisticsAuthenticationException;

	void removeMetrics(List<String> productionHashes)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	void removeGroupMetrics(List<String> groupIds)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	void negateMetrics(List<String> metricsIds)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;

	void removeProgressForStep(RemoveProgressForStepRequest request)
			throws StatisticsAuthenticationException,
			StatisticsWebserviceException;
}
