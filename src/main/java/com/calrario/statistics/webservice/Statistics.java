/*
 * Declares the SOAP operations of the statistics service, which clients reach through
 * StatisticsClientFactory. Every operation takes a StatisticsLoginAPI first and may throw
 * StatisticsAuthenticationException for a refused login or StatisticsWebserviceException for a
 * failing service.
 */
package com.calrario.statistics.webservice;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.statistics.webservice.model.FileDescription;
import com.calrario.statistics.webservice.model.FileDescriptionWithXliff;
import com.calrario.statistics.webservice.model.StatisticsLoginAPI;
import com.calrario.statistics.webservice.model.UserStatistics;
import com.calrario.tm.xml.xliff.metrics.ExtendedMetrics;
import com.calrario.tm.xml.xliff.metrics.Metrics;

import java.util.List;

import javax.jws.WebService;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The statistics web service: metrics of XLIFF files, of groups of files and of the users who
 * produced them.
 */
@WebService
public interface Statistics {

	/**
	 * The mustExclude ranges cross the wire through IntegerRangeAdapter as start and end bounds,
	 * since IntegerRange has no no-argument constructor; the same holds for the other mustExclude
	 * parameters.
	 */
	List<Metrics> obtainMetrics(StatisticsLoginAPI login, FileDescriptionWithXliff file, @XmlJavaTypeAdapter(IntegerRangeAdapter.class) List<IntegerRange> mustExclude,
			boolean includeNeverChanged) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * Takes a group id and task name only; no XLIFF content is sent.
	 */
	Metrics obtainMetricsForGroup(StatisticsLoginAPI login, String groupId, String task)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * FileDescription names a production by hash, user and group without its XLIFF; the reply
	 * holds word counts per user.
	 */
	List<UserStatistics> obtainStatisticsForFiles(StatisticsLoginAPI login, List<FileDescription> productions)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * Same productions as obtainStatisticsForFiles, plus one user group name.
	 */
	List<UserStatistics> obtainStatisticsForFilesAndUserGroup(StatisticsLoginAPI login, List<FileDescription> productions,
			String userGroup) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * Same productions, plus a list of user ids.
	 */
	List<UserStatistics> obtainStatisticsForUsers(StatisticsLoginAPI login, List<FileDescription> productions,
			List<String> users) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	void removeStatistics(StatisticsLoginAPI login, List<String> productionHashes)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * Returns a list for several files, while obtainSummaryOfExtendedMetricsForFiles returns a
	 * single ExtendedMetrics and takes no exclusion ranges.
	 */
	List<ExtendedMetrics> obtainExtendedMetricsForFiles(StatisticsLoginAPI login, List<FileDescriptionWithXliff> files,
			@XmlJavaTypeAdapter(IntegerRangeAdapter.class) List<IntegerRange> mustExclude) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	ExtendedMetrics obtainSummaryOfExtendedMetricsForFiles(StatisticsLoginAPI login, List<FileDescriptionWithXliff> files)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	ExtendedMetrics obtainExtendedMetricsForFile(StatisticsLoginAPI login, FileDescriptionWithXliff file,
			@XmlJavaTypeAdapter(IntegerRangeAdapter.class) List<IntegerRange> mustExclude) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * The step is a plain string, the same form RemoveProgressForStepRequest carries.
	 */
	ExtendedMetrics obtainExtendedMetricsForWorkflowStep(StatisticsLoginAPI login, FileDescriptionWithXliff file,
			String step, @XmlJavaTypeAdapter(IntegerRangeAdapter.class) List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	List<ExtendedMetrics> obtainExtendedMetricsForGroups(StatisticsLoginAPI login, List<String> groupIds,
			List<String> steps) throws StatisticsAuthenticationException, StatisticsWebserviceException;

	void removeMetrics(StatisticsLoginAPI login, List<String> productionHashes)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	void removeGroupMetrics(StatisticsLoginAPI login, List<String> groupIds)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * Addressed by metrics ids, unlike the remove operations, which take production hashes or
	 * group ids.
	 */
	void negateMetrics(StatisticsLoginAPI login, List<String> metricsIds)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;

	/**
	 * Hash and step come wrapped in one request object rather than as separate parameters.
	 */
	void removeProgressForStep(StatisticsLoginAPI login, RemoveProgressForStepRequest request)
			throws StatisticsAuthenticationException, StatisticsWebserviceException;
}
