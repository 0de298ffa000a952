package com.calrario.webservices.mediators.statistics;

import com.google.common.collect.Maps;
import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.ArrayUtils;
import com.calrario.statistics.webservice.RemoveProgressForStepRequest;
import com.calrario.statistics.webservice.Statistics;
import com.calrario.statistics.webservice.StatisticsAuthenticationException;
import com.calrario.statistics.webservice.StatisticsClientFactory;
import com.calrario.statistics.webservice.StatisticsWebserviceException;
import com.calrario.statistics.webservice.model.FileDescription;
import com.calrario.statistics.webservice.model.FileDescriptionWithXliff;
import com.calrario.statistics.webservice.model.StatisticsLoginAPI;
import com.calrario.statistics.webservice.model.UserStatistics;
import com.calrario.tm.xml.xliff.metrics.ExtendedMetrics;
import com.calrario.tm.xml.xliff.metrics.Metrics;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceException;

public class StatisticsWsMethods implements IStatisticsWsMethods {

    private static XTMLogger logger = new XTMLogger(StatisticsWsMethods.class);

    private Statistics statistics = null;
    private HttpSession session = null;
    private String statisticsServiceUrl = null;
    private StatisticsLoginAPI statisticsLoginAPI;

    public static final String STATISTICS_WEBSERVICE_OBJECT = "statistics-webservice-object";
    public static final String STATISTICS_WEBSERVICE_URL = "statistics-webservice-url";
    public static final String STATISTICS_LOGIN_API = "statistics-login-api";

    public static final String STATISTICS = "statistics";
    public static final String STATISTICS_WEBSERVICE_AUTH_USERNAME = "statistics-auth-username";
    public static final String STATISTICS_WEBSERVICE_AUTH_PASSWORD = "statistics-auth-password";
    public static final String STATISTICS_WEBSERVICE_AUTH_CLIENT = "statistics-auth-client";
    
    /**
     * Marks that the webservice is down and will no be invoked. The number of retries is base on #WS_METHOD_FAILURES
     */
    private boolean webserviceResponsive = true;
    /**
     * Value for counting deltaTime for webservice. When webservice is reported as a not responding the time is marked here.
     * If this time+WS_METHOD_BACK_TO_LIVE is reached the webservice is invoked again.
     */
    private Long webserviceTimestampResponive = 0L;
    /**
     * Holds number of failures for the webservice. If it is equal zero or less the webservice will be marked
     * as down until the back to live time has passed.
     */
    private int numberOfFailures = 10;

    /**
     * Holds extra properties for WS methods when they are invoke.
     * 
     * Properties are:
     * <ul>
     * <li>WS_METHOD_BACK_TO_LIVE  - Indicating how many seconds method is not happy to ivoke again after WS has failed.</li>
     * <li>WS_METHOD_FAILURES - Number of Failed hits on WS agains it will not work anymore.</li>
     * </ul>
     */
    private WebServiceMethodConfigOption options;
    
    
    StatisticsWsMethods(HttpSession session, String statisticsServiceUrl, StatisticsLoginAPI statisticsLoginAPI) {
        this.session = session;
        this.statisticsLoginAPI = statisticsLoginAPI;

        options = new WebServiceMethodConfigOption();

        
        // check old login credentials
        if (session!=null && session.getAttribute(STATISTICS_LOGIN_API)!=null) {
            StatisticsLoginAPI oldLoginAPI = (StatisticsLoginAPI) session.getAttribute(STATISTICS_LOGIN_API);
            // Assumes both the stored and the new login return a non-null client.
            if (!oldLoginAPI.getClient().equals(statisticsLoginAPI.getClient())) {
                //log-out in new client
                session.removeAttribute(STATISTICS_WEBSERVICE_OBJECT);
                session.removeAttribute(STATISTICS_WEBSERVICE_URL);
                session.removeAttribute(STATISTICS_LOGIN_API);
            }
        }
        
        // Run after the stale-session cleanup so a changed client gets a fresh webservice object.
        createStatistics(statisticsServiceUrl);
    }

    /**
     * With no session nothing is cached or read back, and a new client is always created.
     */
    StatisticsWsMethods(String statisticsServiceUrl, StatisticsLoginAPI statisticsLoginAPI) {
        //when this constructor is used it means we are in stand-alone mode (no sessions)
        this.statisticsLoginAPI = statisticsLoginAPI;

        options = new WebServiceMethodConfigOption();
        
        createStatistics(statisticsServiceUrl);
    }

    StatisticsWsMethods(HttpSession session) throws StatisticsUrlNotFoundException {
        this.session = session;

        options = new WebServiceMethodConfigOption();
        
        // This constructor relies entirely on state cached by an earlier session-based
        // construction; without a stored url it throws instead of building a client.
        String statisticsServiceUrl = (String) session.getAttribute(STATISTICS_WEBSERVICE_URL);
        if (statisticsServiceUrl != null) {
            createStatistics(statisticsServiceUrl);
        } else
            throw new StatisticsUrlNotFoundException("Cannot find Statistics webservice url");
    }

    private void createStatistics(String statisticsServiceUrl) {
        // A client already stored in the session is reused together with the url and login stored
        // beside it, replacing any passed-in values.
        if (session == null || session.getAttribute(STATISTICS_WEBSERVICE_OBJECT) == null) {
            this.statisticsServiceUrl = statisticsServiceUrl;
            initializeStatistics();
        } else {
            statistics = (Statistics) session.getAttribute(STATISTICS_WEBSERVICE_OBJECT);
            this.statisticsServiceUrl = (String) session.getAttribute(STATISTICS_WEBSERVICE_URL);
            statisticsLoginAPI = (StatisticsLoginAPI) session.getAttribute(STATISTICS_LOGIN_API); //TODO check if URL and LOGIN are the same
        }

    }


    /**
     * If the factory throws a WebServiceException the error is logged, the client stays null, and
     * nothing is written to the session, so later calls fail inside their try blocks and count as
     * failures.
     */
    private Statistics initializeStatistics() {
        try {
            statistics = StatisticsClientFactory.getInstance(statisticsServiceUrl);
            
            // The failure budget is taken from the options only when a new client is built; a
            // client reused from the session keeps the field's initial value of 10.
            numberOfFailures = options.getWsMethodFailures();
            if (session != null) {
                // Url and login are stored next to the client so later instances on the same
                // session can rebuild their state from the session alone.
                session.setAttribute(STATISTICS_WEBSERVICE_OBJECT, statistics);
                session.setAttribute(STATISTICS_WEBSERVICE_URL, statisticsServiceUrl);
                session.setAttribute(STATISTICS_LOGIN_API, statisticsLoginAPI);
            }
            
        } catch (WebServiceException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return statistics;
    }

    
    @Override
    public List<Metrics> obtainMetrics(FileDescriptionWithXliff file, List<IntegerRange> gangs) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        return obtainMetrics(file, gangs, false);
    }
    
    /**
     * Obtain metrics for given file.
     * 
     * @param file
     *            the file description (base(XLIFF) shall be present)
     * @return metrics for given file
     */
    @Override
    public List<Metrics> obtainMetrics(FileDescriptionWithXliff file, List<IntegerRange> gangs, boolean initial) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        List<Metrics> result = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                result = statistics.obtainMetrics(statisticsLoginAPI, file, gangs, initial);
                markSuccessResponsivnes();
                return result;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                // Any other Throwable, including runtime errors from the client, counts as a
                // failure and is rethrown wrapped; the message shows the budget left after this
                // failure.
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
            }
        } else {
            // While the service is marked down, calls fail at once without contacting the
            // webservice, until the back-to-live time has passed.
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
        }
    }
    
    /**
     * Obtain metrics for given group and workflow step.
     * 
     * @param groupId
     *            the group identifier.
     * @param workflowStep 
     *          the workflow step name.
     * @return metrics for given group
     */
    @Override
    public Metrics obtainMetricsForGroup(String groupId, String workflowStep) throws StatisticsAuthenticationException,
      StatisticsWebserviceException {
    Metrics result = null;
    if (checkWebserviceResponsivness()) {
      try {
        result = statistics.obtainMetricsForGroup(statisticsLoginAPI, groupId, workflowStep);
        markSuccessResponsivnes();
        return result;
      } catch (StatisticsAuthenticationException e) {
        throw e;
      } catch (Throwable e) {
        turnResponsivnessOff();
        throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
      }
    }
    // Reached only when the availability check refuses the call; a successful call has already
    // returned inside the try.
    throw new StatisticsWebserviceException("The webservice is not available. "
        + "There were problems with connecting with it so it will not be invoked anymore.");
  }

    /**
     * Obtain statistics for list of files given as a parameter.
     * 
     * @param files
     *            list of files
     * @return statistics for list of files
     */
    @Override
    public List<UserStatistics> obtainStatisticsForFiles(List<FileDescription> files) throws StatisticsAuthenticationException,
        StatisticsWebserviceException {
        List<UserStatistics> result = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                // Unlike the other calls, a success here does not refill the failure budget or
                // clear the down state, so failures before and after it keep accumulating.
                result = statistics.obtainStatisticsForFiles(statisticsLoginAPI, files);
                return result;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }
    }

    @Override
    public List<UserStatistics> obtainStatisticsForFilesAndUserGroup(List<FileDescription> files, String userGroupName) 
        throws StatisticsAuthenticationException, StatisticsWebserviceException {
        List<UserStatistics> result = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                result = statistics.obtainStatisticsForFilesAndUserGroup(statisticsLoginAPI, files, userGroupName);
                markSuccessResponsivnes();
                return result;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }
    }
    
    
    @Override
    public List<UserStatistics> obtainStatisticsForUsers(List<FileDescription> files, List<String> userIds) 
        throws StatisticsAuthenticationException, StatisticsWebserviceException {
        List<UserStatistics> result = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                result = statistics.obtainStatisticsForUsers(statisticsLoginAPI, files, userIds);
                markSuccessResponsivnes();
                return result;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }
    }

    /**
     * Remove statistics for given list of file ids.
     * @param fileIds 
     *          list of file identifiers
     */
    @Override
    public void removeStatistics(List<String> fileIds) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        if ( checkWebserviceResponsivness() ) {
            try {
                statistics.removeStatistics(statisticsLoginAPI, fileIds);   
                markSuccessResponsivnes();
                return;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        } 
    }
    
    
    /**
     * Obtain ExtendedMetrics for given files list. No total metrics.
     * @param files 
     *              list of file descriptions
     * @return extended metrics for list of files
     */
    @Override
    public List<ExtendedMetrics> obtainExtendedMetricsForFiles(List<FileDescriptionWithXliff> files, List<IntegerRange> gangs) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        List<ExtendedMetrics> result = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                result = statistics.obtainExtendedMetricsForFiles(statisticsLoginAPI, files, gangs);
                markSuccessResponsivnes();
                return result;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        } 
    }
    
    /**
     * Obtain ExtendedMetrics for given files list. If summary is true we get a summary.
     * @param files 
     *              list of file descriptions
     * @param summary 
     *              get summary if true, get list if false
     * @return extended metrics for list of files
     */
    @Override
    public List<ExtendedMetrics> obtainExtendedMetricsForFiles(List<FileDescriptionWithXliff> files, boolean summary, List<IntegerRange> gangs) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        List<ExtendedMetrics> extendedMetricsList = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                if (summary) {
                    extendedMetricsList = new ArrayList<ExtendedMetrics>();
                    // Both branches call back into public methods of this class, which run their
                    // own availability check and failure counting, so one failing request can take
                    // two from the budget here.
                    extendedMetricsList.add(obtainSummaryOfExtendedMetricsForFiles(files));
                } else {
                    extendedMetricsList = obtainExtendedMetricsForFiles(files, gangs);
                }
                markSuccessResponsivnes();
                return extendedMetricsList;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }   
    }
    
    /**
     * Obtain Map of ExtendedMetrics for given files list, keyed by item id. If summary is true we get a summary.
     * @param files 
     *              list of file descriptions
     * @param summary 
     *              get summary if true, get metrics per file if false
     * @return map of extended metrics for list of files
     */
    @Override
    public Map<String, ExtendedMetrics> obtainExtendedMetricsForFilesMap(List<FileDescriptionWithXliff> files, boolean summary, List<IntegerRange> gangs) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        Map<String, ExtendedMetrics> extendedMetricsMap = Maps.newHashMap();
        if ( checkWebserviceResponsivness() ) {
            try {
                // This nests through the list variant and possibly the summary call, so a single
                // failing request may be counted up to three times against the budget.
                List<ExtendedMetrics> extendedMetricsList = obtainExtendedMetricsForFiles(files, summary, gangs);
                if (extendedMetricsList != null) {
                    for (ExtendedMetrics extendedMetrics : extendedMetricsList) {
                        // Items sharing an item id overwrite each other, keeping the last one in
                        // list order; a null list yields an empty map.
                        extendedMetricsMap.put(extendedMetrics.getItemId(), extendedMetrics);
                    }
                }
                markSuccessResponsivnes();
                return extendedMetricsMap;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
            } 
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }
    }
    
    /** 
     * Returns extended metrics for given file descriptions. Will give back sum of metrics for all the
     * files.
     * @param files 
     *          list of files which metrics will be summed up. Will not allow to view specific 
     *          metrics for some of them.
     * @return summary of extended metrics for list of files
     */
    @Override
    public ExtendedMetrics obtainSummaryOfExtendedMetricsForFiles(List<FileDescriptionWithXliff> files) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        ExtendedMetrics extendedMetrics = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                extendedMetrics = statistics.obtainSummaryOfExtendedMetricsForFiles(statisticsLoginAPI, files);
                markSuccessResponsivnes();
                return extendedMetrics;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }  
    }
    
    /**
     * Obtain extended metrics for a given file and defined rages. 
     * 
     * @param file 
     *              file which metrics will be returned for given ranges
     * @param ranges 
     *              list of ranges which metrics should be extracted
     * @return extended metrics for a single file
     */
    @Override
    public ExtendedMetrics obtainExtendedMetricsForFile(FileDescriptionWithXliff file, List<IntegerRange> ranges) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        ExtendedMetrics extendedMetrics = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                extendedMetrics = statistics.obtainExtendedMetricsForFile(statisticsLoginAPI, file, ranges);
                markSuccessResponsivnes();
                return extendedMetrics;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }   
    }
    
    
    @Override
    public ExtendedMetrics obtainExtendedMetricsForWorkflowStep(FileDescriptionWithXliff file, String workflowStep, List<IntegerRange> gangs) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        ExtendedMetrics result = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                result = statistics.obtainExtendedMetricsForWorkflowStep(statisticsLoginAPI, file, workflowStep, gangs);
                markSuccessResponsivnes();
                return result;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        } 
    }
    

    /**
     * Obtain ExtendedMetrics for single group. Returns null unless exactly one result comes back.
     * @param groupId 
     *              group identifier
     * @return extended metrics for single group
     */
    @Override
    public ExtendedMetrics obtainExtendedMetricsForGroup(String groupId, List<String> workflowSteps) throws StatisticsWebserviceException, StatisticsAuthenticationException {
        ExtendedMetrics extendedMetrics = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                // The single id is turned into a list so the group-list call can be reused; any
                // result count other than exactly one gives null.
                List<String> groupIds = ArrayUtils.stringListFromString(groupId);
                List<ExtendedMetrics> extendedMetricsList = statistics.obtainExtendedMetricsForGroups(statisticsLoginAPI, groupIds, workflowSteps);
                
                if (extendedMetricsList != null && extendedMetricsList.size() == 1) {
                    extendedMetrics = extendedMetricsList.get(0);
                }
                markSuccessResponsivnes();
                return extendedMetrics;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }   
    }
    
    /**
     * Obtain ExtendedMetrics for given groups list.
     * @param groupIds
     *              list of group identifiers
     * @return list of extended metrics for group list
     */
    @Override
    public List<ExtendedMetrics> obtainExtendedMetricsForGroups(List<String> groupIds, List<String> workflowSteps) throws StatisticsWebserviceException, StatisticsAuthenticationException  {
        List<ExtendedMetrics> extendedMetricsList = null;
        if ( checkWebserviceResponsivness() ) {
            try {
                extendedMetricsList = statistics.obtainExtendedMetricsForGroups(statisticsLoginAPI, groupIds, workflowSteps);
                markSuccessResponsivnes();
                return extendedMetricsList;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }   
    }
    
    @Override
    public void removeMetrics(List<String> fileIds) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        if ( checkWebserviceResponsivness() ) {
            try {
                statistics.removeMetrics(statisticsLoginAPI, fileIds);
                markSuccessResponsivnes();
                return;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }   
        
    }
    
    @Override
    public void removeGroupMetrics(List<String> groupIds) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        if ( checkWebserviceResponsivness() ) {
            try {
                statistics.removeGroupMetrics(statisticsLoginAPI, groupIds);
                markSuccessResponsivnes();
                return;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
                
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }
        
    }
    
    @Override
    public void negateMetrics(List<String> fileIds) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        if ( checkWebserviceResponsivness() ) {
            try {
                statistics.negateMetrics(statisticsLoginAPI, fileIds);
                markSuccessResponsivnes();
                return;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
               
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }  
    }
    
    @Override
    public void removeProgressForStep(RemoveProgressForStepRequest request) throws StatisticsAuthenticationException, StatisticsWebserviceException {
        if ( checkWebserviceResponsivness() ) {
            try {
                statistics.removeProgressForStep(statisticsLoginAPI, request);
                markSuccessResponsivnes();
                return;
            } catch (StatisticsAuthenticationException e) {
                throw e;
            } catch (Throwable e) {
                turnResponsivnessOff();
                throw new StatisticsWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
            }
        } else {
            throw new StatisticsWebserviceException("The webservice is not available. There were problems with connecting "
                + "with it so it will not be invoked anymore.");
        }  
    }
    
    /**
     * Turn the responsivnes off on `N` failures.
     * After `N` failures webserive will be turned off for `M` seconds
     * then it will reconnect again.
     */
    private void  turnResponsivnessOff() {
        // Reached only once the failure budget is already used up: the first failure at zero or
        // below records the moment and switches the webservice off, without decrementing further.
        if (webserviceResponsive && numberOfFailures <= 0) {
            webserviceTimestampResponive = new Date().getTime(); 
            webserviceResponsive = false;
        } else {
            //lose one; turn the webservice off once none are left
            --numberOfFailures;
            webserviceTimestampResponive =  numberOfFailures <= 0 ? new Date().getTime() : 0L; 
            webserviceResponsive = numberOfFailures > 0;
        }

    }
    
    /**
     * Checks dead time of webservice after which we can try to connect to it again.
     * @return true if the webservice may be invoked
     */
    private boolean checkWebserviceResponsivness() {
        // While the service is marked responsive this returns true at once, whatever the failure
        // count; only the down state consults the clock.
        boolean responsivness = webserviceResponsive;
        if (!webserviceResponsive) {
            Long currentTime = new Date().getTime(); 
            // The back-to-live option is in seconds and the timestamp in milliseconds, hence the
            // factor 1000. With a stamp of 10000 ms and a back-to-live of 30, calls resume once
            // the clock passes 40000 ms.
            if (currentTime > (webserviceTimestampResponive + (1000*options.getWsMethodBackLive()))) {
                // Marking success here restores the full failure budget, so after the dead time
                // the service again gets the configured number of failures before being turned
                // off.
                responsivness = true; // do init of back to live
                markSuccessResponsivnes();
            }
        }
        
        return responsivness;
    }
    
    /**
     * Mark webservice when it has connected successfully.
     */
    private void markSuccessResponsivnes() {
        // Every successful call refills the budget from the options, so only consecutive failures
        // count towards switching the service off.
        numberOfFailures = options.getWsMethodFailures();
        webserviceTimestampResponive =  0L;
        webserviceResponsive = true;
    }
}
