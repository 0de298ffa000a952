// Stands in for the family's statistics web service (not served by any registry): keeps the XLIFF
// files it is sent and counts the words of their source segments.
package com.calrario.stubs;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.statistics.webservice.RemoveProgressForStepRequest;
import com.calrario.statistics.webservice.Statistics;
import com.calrario.statistics.webservice.StatisticsAuthenticationException;
import com.calrario.statistics.webservice.StatisticsWebserviceException;
import com.calrario.statistics.webservice.model.FileDescription;
import com.calrario.statistics.webservice.model.FileDescriptionWithXliff;
import com.calrario.statistics.webservice.model.StatisticsLoginAPI;
import com.calrario.statistics.webservice.model.UserStatistics;
import com.calrario.tm.xml.xliff.metrics.ExtendedMetrics;
import com.calrario.tm.xml.xliff.metrics.Metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * In-memory statistics service. A file's words are those of its source segments (numbered from 1,
 * less those in the ranges to exclude), negative once negated; a step's progress is what was counted for the file in that step.
 */
@WebService(endpointInterface = "com.calrario.statistics.webservice.Statistics", targetNamespace = "http://webservice.statistics.calrario.com/",
		serviceName = "StatisticsService", portName = "StatisticsPort")
public class StatisticsStandIn implements Statistics {

	private static final Pattern SOURCE = Pattern.compile("<source[^>]*>(.*?)</source>", Pattern.DOTALL);

	private final Map<String, FileDescriptionWithXliff> files = new ConcurrentHashMap<>();
	private final Map<String, Long> stepWords = new ConcurrentHashMap<>();
	private final Set<String> negated = ConcurrentHashMap.newKeySet();

	public static Endpoint publish(String url) {
		return Endpoint.publish(url, new StatisticsStandIn());
	}

	private static void checkLogin(StatisticsLoginAPI login) throws StatisticsAuthenticationException {
		if (login == null || isBlank(login.getClient()) || isBlank(login.getUsername()) || isBlank(login.getPassword())) {
			throw new StatisticsAuthenticationException("Login refused");
		}
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static boolean excluded(int segment, List<IntegerRange> mustExclude) {
		for (IntegerRange range : mustExclude == null ? Collections.<IntegerRange>emptyList() : mustExclude) {
			if ((range.getStart() == null || range.getStart() <= segment) && (range.getEnd() == null || segment <= range.getEnd())) {
				return true;
			}
		}
		return false;
	}

	private static long countWords(String xliff, List<IntegerRange> mustExclude) {
		long words = 0;
		int segment = 0;
		Matcher source = SOURCE.matcher(xliff == null ? "" : xliff);
		while (source.find()) {
			String text = source.group(1).replaceAll("<[^>]*>", " ").trim();
			if (!excluded(++segment, mustExclude)) {
				words += text.isEmpty() ? 0 : text.split("\\s+").length;
			}
		}
		return words;
	}

	private long words(String productionHash, List<IntegerRange> mustExclude) {
		FileDescriptionWithXliff file = files.get(productionHash);
		long words = file == null ? 0 : countWords(file.getXliff(), mustExclude);
		return negated.contains(productionHash) ? -words : words;
	}

	private static ExtendedMetrics extended(String itemId, long words) {
		ExtendedMetrics metrics = new ExtendedMetrics();
		metrics.setItemId(itemId);
		metrics.setWords(words);
		return metrics;
	}

	private ExtendedMetrics keep(StatisticsLoginAPI login, FileDescriptionWithXliff file, List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException, StatisticsWebserviceException {
		checkLogin(login);
		if (file == null || isBlank(file.getProductionHash())) {
			throw new StatisticsWebserviceException("A file needs its production hash");
		}
		files.put(file.getProductionHash(), file);
		return extended(file.getProductionHash(), words(file.getProductionHash(), mustExclude));
	}

	private long groupWords(String groupId, List<String> steps) {
		long words = 0;
		for (FileDescriptionWithXliff file : files.values()) {
			if (groupId.equals(file.getGroupId())) {
				if (steps == null || steps.isEmpty()) {
					words += words(file.getProductionHash(), null);
				} else {
					for (String step : steps) {
						words += stepWords.getOrDefault(file.getProductionHash() + "/" + step, 0L);
					}
				}
			}
		}
		return words;
	}

	private List<UserStatistics> perUser(List<FileDescription> productions, List<String> users) {
		Map<String, UserStatistics> statistics = new LinkedHashMap<>();
		for (FileDescription production : productions == null ? Collections.<FileDescription>emptyList() : productions) {
			if (users == null || users.contains(production.getUserId())) {
				UserStatistics user = statistics.computeIfAbsent(production.getUserId(), id -> new UserStatistics());
				user.setUserId(production.getUserId());
				user.setWords(user.getWords() + words(production.getProductionHash(), null));
			}
		}
		return new ArrayList<>(statistics.values());
	}

	@Override
	public List<Metrics> obtainMetrics(StatisticsLoginAPI login, FileDescriptionWithXliff file, List<IntegerRange> mustExclude,
			boolean includeNeverChanged) throws StatisticsAuthenticationException, StatisticsWebserviceException {
		Metrics metrics = new Metrics();
		metrics.setWords(keep(login, file, mustExclude).getWords());
		return Collections.singletonList(metrics);
	}

	@Override
	public Metrics obtainMetricsForGroup(StatisticsLoginAPI login, String groupId, String task)
			throws StatisticsAuthenticationException {
		checkLogin(login);
		Metrics metrics = new Metrics();
		metrics.setWords(groupWords(groupId, Collections.singletonList(task)));
		return metrics;
	}

	@Override
	public List<UserStatistics> obtainStatisticsForFiles(StatisticsLoginAPI login, List<FileDescription> productions)
			throws StatisticsAuthenticationException {
		checkLogin(login);
		return perUser(productions, null);
	}

	/**
	 * The group's members are not sent, so every producer of the files is counted.
	 */
	@Override
	public List<UserStatistics> obtainStatisticsForFilesAndUserGroup(StatisticsLoginAPI login,
			List<FileDescription> productions, String userGroup) throws StatisticsAuthenticationException {
		checkLogin(login);
		return perUser(productions, null);
	}

	@Override
	public List<UserStatistics> obtainStatisticsForUsers(StatisticsLoginAPI login, List<FileDescription> productions,
			List<String> users) throws StatisticsAuthenticationException {
		checkLogin(login);
		return perUser(productions, users);
	}

	@Override
	public void removeStatistics(StatisticsLoginAPI login, List<String> productionHashes)
			throws StatisticsAuthenticationException {
		removeMetrics(login, productionHashes);
	}

	@Override
	public List<ExtendedMetrics> obtainExtendedMetricsForFiles(StatisticsLoginAPI login,
			List<FileDescriptionWithXliff> files, List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException, StatisticsWebserviceException {
		List<ExtendedMetrics> metrics = new ArrayList<>();
		for (FileDescriptionWithXliff file : files) {
			metrics.add(keep(login, file, mustExclude));
		}
		return metrics;
	}

	@Override
	public ExtendedMetrics obtainSummaryOfExtendedMetricsForFiles(StatisticsLoginAPI login,
			List<FileDescriptionWithXliff> files) throws StatisticsAuthenticationException, StatisticsWebserviceException {
		long words = 0;
		for (ExtendedMetrics metrics : obtainExtendedMetricsForFiles(login, files, null)) {
			words += metrics.getWords();
		}
		return extended(null, words);
	}

	@Override
	public ExtendedMetrics obtainExtendedMetricsForFile(StatisticsLoginAPI login, FileDescriptionWithXliff file,
			List<IntegerRange> mustExclude) throws StatisticsAuthenticationException, StatisticsWebserviceException {
		return keep(login, file, mustExclude);
	}

	@Override
	public ExtendedMetrics obtainExtendedMetricsForWorkflowStep(StatisticsLoginAPI login, FileDescriptionWithXliff file,
			String step, List<IntegerRange> mustExclude)
			throws StatisticsAuthenticationException, StatisticsWebserviceException {
		ExtendedMetrics metrics = keep(login, file, mustExclude);
		stepWords.put(file.getProductionHash() + "/" + step, metrics.getWords());
		return metrics;
	}

	@Override
	public List<ExtendedMetrics> obtainExtendedMetricsForGroups(StatisticsLoginAPI login, List<String> groupIds,
			List<String> steps) throws StatisticsAuthenticationException {
		checkLogin(login);
		List<ExtendedMetrics> metrics = new ArrayList<>();
		for (String groupId : groupIds) {
			metrics.add(extended(groupId, groupWords(groupId, steps)));
		}
		return metrics;
	}

	@Override
	public void removeMetrics(StatisticsLoginAPI login, List<String> productionHashes)
			throws StatisticsAuthenticationException {
		checkLogin(login);
		for (String productionHash : productionHashes) {
			files.remove(productionHash);
			stepWords.keySet().removeIf(key -> key.startsWith(productionHash + "/"));
		}
	}

	@Override
	public void removeGroupMetrics(StatisticsLoginAPI login, List<String> groupIds)
			throws StatisticsAuthenticationException {
		List<String> productionHashes = new ArrayList<>();
		for (FileDescriptionWithXliff file : files.values()) {
			if (groupIds.contains(file.getGroupId())) {
				productionHashes.add(file.getProductionHash());
			}
		}
		removeMetrics(login, productionHashes);
	}

	@Override
	public void negateMetrics(StatisticsLoginAPI login, List<String> metricsIds) throws StatisticsAuthenticationException {
		checkLogin(login);
		negated.addAll(metricsIds);
	}

	@Override
	public void removeProgressForStep(StatisticsLoginAPI login, RemoveProgressForStepRequest request)
			throws StatisticsAuthenticationException {
		checkLogin(login);
		stepWords.remove(request.getProductionHash() + "/" + request.getStep());
	}
}
