package com.calrario.webappcommon.utilities.userspy;

import com.calrario.common.parameterscollector.AThreadParametersCollector;
import com.calrario.common.parameterscollector.ThreadParametersCollector;
import com.calrario.common.userspy.AUsersLogsAccessor;
import com.calrario.common.userspy.NamesReplacer;
import com.calrario.common.userspy.UsersLogsCollector;
import com.calrario.webappcommon.utilities.RequestUtils;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Web layer of the activity logger: turns sessions and requests into user descriptors and a
 * filtered "name:value" parameter string.
 */
public abstract class AWebUsersLogsAccessor extends AUsersLogsAccessor {
    
    public static final String PARAMS_SEPARATOR         = ",";
    public static final String PARAM_NAME_VALUE_SEPARATOR = ":";

    private Set<Pattern> parameterFilters               = new HashSet<Pattern>();
    private boolean filterContainsWantedParameters;
    
    private NamesReplacer parameterNamesReplacer;


    public AWebUsersLogsAccessor() {
      Set<String> parametersRegexFilter = new HashSet<String>();
      try {
        parametersRegexFilter = obtainWantedParameters();
        filterContainsWantedParameters = true;
        
        // A non-empty wanted set wins; only when it is null or empty are the not-wanted patterns
        // used, so the filter is either an allow list or a deny list, never both.
        if (parametersRegexFilter == null || parametersRegexFilter.isEmpty()) {
          parametersRegexFilter = obtainNotWantedParameters();
          if (parametersRegexFilter == null) {
            // With no patterns in deny mode nothing matches, so every parameter is logged.
            parametersRegexFilter = new TreeSet<String>();
          }
          filterContainsWantedParameters = false;
        }
        
        // A pattern that fails to compile is skipped with a warning; the remaining patterns still
        // apply.
        for (String regex: parametersRegexFilter) {
          try {
            parameterFilters.add(Pattern.compile(regex));
          } catch (PatternSyntaxException ex) {
            logger.warn("Regex " + regex + " cannot be parsed as Pattern for parameters filter because of wrong syntax.");
          }
        }
        
        parameterNamesReplacer = new NamesReplacer(obtainParametersMapping());
        
      } catch (Exception ex) {
        logger.warn("Some exception during constructing LogsAccessor. SpyLogs system will not work properely.");
        }
    }
    
    /**
     * Wrapper for saving new HttpSession (user). Some exception may be thrown 
     * while instantiating LongUserDescriptor during register this user
     * (if principal or other logic elements from session are broken for some reasons).
     * This exception will be normally propagated, so it shouldn't be omitted using 
     * 'catch Exception ex) block in wrapping code.
     * 
     * @see com.calrario.common.userspy.AUsersLogsAccessor#register(java.lang.Object, java.lang.Class)
     */
    public void register(HttpSession session, Class<?> invoker) {
      super.register(session, invoker);
    }
    
    /* (non-Javadoc)
     * @see com.calrario.common.userspy.AUsersLogsAccessor#logThreadActivity(java.lang.Object, java.lang.Class)
     */
    public void logThreadActivity(HttpServletRequest request, Class<?> invoker) {
      try {
        StringBuilder parameters = RequestUtils.extractParameters(request);

        super.logThreadActivity(request, parameters.toString(), invoker);
      } catch (Exception ex) {
        logger.warn("Some exception during logging thread activity in SpyLogs system.");
      }
    }

    public void logActivity(HttpServletRequest request, Class<?> invoker) {
      try {
        String longUserDescriptor = null;
        // Invokers in the ignored set produce no log entry at all.
        if ( ignoredClasses != null && ignoredClasses.contains(invoker) ) {
          return;
        }
        longUserDescriptor = obtainLongUserDescriptor(request.getSession());
        // Requests whose session yields no long descriptor are not logged.
        if (longUserDescriptor != null) {
          StringBuilder parameters = new StringBuilder();
          for (Enumeration<String> parameterNames = request.getParameterNames(); parameterNames.hasMoreElements();) {
            String paramName = parameterNames.nextElement();
            boolean matchesAtLeastOneFilter = false;
            // Patterns must match the whole parameter name, not just a part of it.
            for (Pattern filter: parameterFilters) {
              if (filter.matcher(paramName).matches()) {
                matchesAtLeastOneFilter = true;
              }
            }
            // keep matching names for a "wanted" filter, non-matching ones for a "not wanted" filter
            if (matchesAtLeastOneFilter == filterContainsWantedParameters) {
              // Only the first value of a multi-valued parameter is recorded.
              String paramValue = request.getParameter(paramName);

              // Names are shortened before appending, so the logged string uses replacer names,
              // not the request names. A null value is appended as the text "null".
              appendParameter(parameters, parameterNamesReplacer.getShortenedName(paramName), paramValue);
            }
          }
          
          AThreadParametersCollector parametersCollector = ThreadParametersCollector.getInstance();
          // The thread collector is tagged with the user before its parameters are added, so the
          // two stay paired.
          parametersCollector.setId(longUserDescriptor);
          parametersCollector.addParameters(parameters.toString());
          UsersLogsCollector.getInstance().logActivity(longUserDescriptor, invoker.getSimpleName(), parameters.toString(),
              classNamesReplacer);
        }
      } catch (Exception ex) {
        logger.warn("Some exception during logging activity in SpyLogs system.");
      }
    }
    
    /**
     * Builds "a:1,b:2": a separator goes before every entry except the first. Names or values
     * containing ',' or ':' are not escaped.
     */
    private void appendParameter(StringBuilder parameters, String newParameterName, String newParametervValue) {
      if (parameters.length() > 0) {
        parameters.append(PARAMS_SEPARATOR);
      }

      parameters.append(newParameterName + PARAM_NAME_VALUE_SEPARATOR + newParametervValue);
    }
    
    /**
     * Wrapper for unregistering HttpSession (user). Some exception may be thrown 
     * while instantiating LongUserDescriptor during unregister this user
     * (if principal or other logic elements from session are broken for some reasons).
     * This exception will be normally propagated, so it shouldn't be omitted using 
     * 'catch Exception ex) block in wrapping code.
     * 
     * @see com.calrario.common.userspy.AUsersLogsAccessor#unregister(java.lang.Object)
     */
    public void unregister(HttpSession session) {
      super.unregister(session);
    }
    

    /* (non-Javadoc)
     * @see com.calrario.common.userspy.AUsersLogsAccessor#obtainShortUserDescriptor(java.lang.Object)
     */
    protected String obtainShortUserDescriptor(Object descriptorSource) {
      String result = null;
      // Only HttpSession sources are handled; anything else yields null.
      if ( descriptorSource instanceof HttpSession) {
        HttpSession session = (HttpSession) descriptorSource;
        result = obtainShortUserDescriptor(session);
      }
      return result;
    }

    /* (non-Javadoc)
     * @see com.calrario.common.userspy.AUsersLogsAccessor#obtainLongUserDescriptor(java.lang.Object)
     */
    protected String obtainLongUserDescriptor(Object descriptorSource) {
      String result = null;
      // Only HttpSession sources are handled; anything else yields null, and logActivity then
      // skips the request.
      if ( descriptorSource instanceof HttpSession) {
        HttpSession session = (HttpSession) descriptorSource;
        result = obtainLongUserDescriptor(session);
      }
      return result;
    }

    /**
     * Should return short user descriptor for the specified session
     * (this short or long descriptors will be used in all saved logs and spy interfaces)
     * @param session
     * @return
     */
    protected abstract String obtainShortUserDescriptor(HttpSession session);

    /**
     * Should return long user descriptor for the specified session 
     * (this short or long descriptors will be used in all saved logs and spy interfaces)
     * @param session
     * @return
     */
    protected abstract String obtainLongUserDescriptor(HttpSession session);
    
    protected abstract Map<String, String> obtainParametersMapping();

    protected abstract Set<String> obtainWantedParameters();

    protected abstract Set<String> obtainNotWantedParameters();
}
