/*
 * Picks, from a pipe-separated list, the first protocol that has a "local" export path in the
 * integration registry, then resolves that protocol's local and remote directories. The
 * constructor must succeed before either getter runs, and the chosen protocol is the only state
 * getPath reads. Each getter creates the directory on disk before returning its path.
 */
package com.calrario.externalsyscommons;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.process.ProcessorException;
import com.calrario.xtmcommon.registry.XTRFIntegrationXTMRegistry;

import java.io.File;
import java.util.StringTokenizer;

public class OutputPathManager {

    IRegistryContext context;
    String protocol = null;

    public OutputPathManager(String protocols) throws ProcessorException, UnsupportedProtocolException {
        if (protocols == null) {
            throw new UnsupportedProtocolException("Null is unsupported.");
        }
        context = XTRFIntegrationXTMRegistry.getIntegrationContext();
        StringTokenizer st = new StringTokenizer(protocols, "|");
        while (st.hasMoreTokens()) {
            String p = st.nextToken();
            try {
                // A protocol is skipped when its lookup throws NotFoundException or returns null;
                // with "ftp|sftp" and only sftp configured, sftp is chosen.
                if (context.getString("exportPaths/path=" + p + "/local") != null) {
                    protocol = p;
                    break;
                }
            } catch (NotFoundException e) {
                p = null;
            }
        }
        // An empty list, or one made only of separators, also ends here.
        if (protocol == null) {
            throw new UnsupportedProtocolException("Protocols not supported");
        }
    }

    public String getLocalPath() {
        String localPath = getPath("local");
        new File(localPath).mkdirs();
        return localPath;
    }

    public String getRemotePath() {
        String remotePath = getPath("remote");
        new File(remotePath).mkdirs();
        return remotePath;
    }

    private String getPath(String indicator) {
        String result;
        try {
            result = context.getString("exportPaths/path=" + protocol + "/" + indicator);
        } catch (NotFoundException e) {
            // A missing key for the chosen protocol falls back to "/tmp".
            result = "/tmp";
        }
        return result;
    }
}
