package com.calrario.webappcommon.locale;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.process.ProcessorException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native languages which can be added to a list are obtained from a context. <br/>
 * This singleton provide these language codes.
 * 
 */
public class NativeLanguagesSingleton {

    private static NativeLanguagesSingleton instance;

    private Map<String, List<LanguageCode>> availableNativeLanguagesMap = new HashMap<String, List<LanguageCode>>();
    private Map<String, Long> registryModificationDates = new HashMap<String, Long>();

    private NativeLanguagesSingleton() {
    }

    /**
     * Obtains the unique instance.
     * 
     * @return the unique instance.
     */
    public synchronized static NativeLanguagesSingleton getInstance() {
        if (instance == null) {
            instance = new NativeLanguagesSingleton();
        }
        return instance;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Returns the available native languages localized by themselves. The languages are obtained from localization (obtainAvailableNativeLanguages) once per
     * context path, domain name and client and cached afterwards.
     * 
     * @param l10nCtx
     *            localization context
     * @param domainName
     *            the domain name
     * @param client
     *            the name of the client
     * @return the list of available native languages
     * @throws ProcessorException
     *             a processor exception occurred
     */
    public synchronized List<LanguageCode> getAvailableNativeLanguages(final IRegistryContext l10nCtx, final String domainName, final String client) throws ProcessorException {
        // The key joins the context path, domain and client with no separator, so different
        // combinations could collide. The client argument is passed on as the override resource.
        String key = l10nCtx.getContextPath() + domainName + client;
        // A null result is recached on the next call; an empty list is cached for good until
        // restart.
        if (availableNativeLanguagesMap.get(key) == null) {
            availableNativeLanguagesMap.put(key, LocalizationUtils.obtainAvailableNativeLanguages(l10nCtx, domainName, client));
        }
        // The cached list itself is returned, so callers that change it change it for everyone.
        return availableNativeLanguagesMap.get(key);
    }

}
