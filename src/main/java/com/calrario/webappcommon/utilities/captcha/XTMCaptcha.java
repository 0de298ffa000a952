package com.calrario.webappcommon.utilities.captcha;

import com.jhlabs.image.DissolveFilter;
import com.jhlabs.image.ShearFilter;
import com.jhlabs.image.SphereFilter;
import com.calrario.common.XTMLogger;
import com.calrario.common.datetime.DateTimeUtils;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.PasswordGenerator;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class XTMCaptcha {
  
    private static XTMLogger logger = new XTMLogger(XTMCaptcha.class);
  
    /**
     * Shared by all sessions and requests, keyed by the challenge id kept in the session; a
     * synchronized map, so iteration must hold its lock.
     */
    private static Map<String, XTMCaptchaChallengeTO> generatedChallenges = Collections
            .synchronizedMap(new HashMap<String, XTMCaptchaChallengeTO>());
    private static final String CAPTCHA_CHALLENGE_ID = "captchaChallengeId";

    //--------------------------------------------------------------------------
    public BufferedImage getCaptchaImage(HttpServletRequest request) {
        Float fontSize = 30f;
        Color fontColor = Color.black;
        Color backgroundColor = Color.white;
        BufferedImage captchaImage = null;
        try {
            String challengeLengthStr = BaseXTMRegistryHelpers.getCommonContextHelper()
                    .getCaptchaChallengeLength();
            // Throws on a non-numeric configured length; the catch below then logs it and null is
            // returned.
            int challengeLength = Integer.parseInt(challengeLengthStr);
            String generatedText = PasswordGenerator.getPassword(
                    "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz", challengeLength);
            String fontsDirectory = BaseXTMRegistryHelpers.getCommonContextHelper().getCaptchaFontsDirectory();
            String fontName = BaseXTMRegistryHelpers.getCommonContextHelper().getCaptchaFontName();
            String fontFile = fontsDirectory + File.separator + fontName;
            captchaImage = drawText(generatedText, fontFile, fontSize, backgroundColor, fontColor);
            // Keep only the text to be presented (string)
            if (captchaImage != null) {
                // Drops the session's earlier challenge first, so only the latest image can be
                // solved.
                String currentChallengeId = (String) request.getSession().getAttribute(CAPTCHA_CHALLENGE_ID);
                if (currentChallengeId != null) {
                    generatedChallenges.remove(currentChallengeId);
                    request.getSession().removeAttribute(CAPTCHA_CHALLENGE_ID);
                }
                // The id is the text's hash, so two sessions that draw the same text share one map
                // entry, and the later put replaces the earlier one.
                String generatedId = Integer.toString(generatedText.hashCode());
                XTMCaptchaChallengeTO challengeTO = new XTMCaptchaChallengeTO(generatedText,
                        DateTimeUtils.getCurrentDate("dd-MM-yyyy kk:mm:ss"));
                generatedChallenges.put(generatedId, challengeTO);
                request.getSession().setAttribute(CAPTCHA_CHALLENGE_ID, generatedId);
            }
        } catch (Throwable t) {
            logger.error(ExceptionUtil.getStackTrace(t));
        }
        return captchaImage;
    }

    /**
     * Receives a text and checks if is a valid solution to the Captcha.
     * 
     * @param userText
     * @param request
     * @return true valid, false otherwise
     */
    public boolean isValid(String userText, HttpServletRequest request) {
        boolean isCaptchaValid = false;
        // Expiry runs only here, so entries from images that are never submitted stay in the map
        // until someone validates.
        clearExpiredChallenges();
        String challengeId = (String) request.getSession().getAttribute(CAPTCHA_CHALLENGE_ID);
        if (challengeId != null) {
            XTMCaptchaChallengeTO challengeTO = generatedChallenges.get(challengeId);
            String originalText = challengeTO != null ? challengeTO.getChallengeText() : null;
            // The comparison is case-sensitive, because the alphabet mixes upper and lower case.
            // userText must not be null when a stored challenge exists.
            isCaptchaValid = originalText != null ? userText.equals(originalText) : false;
        }
        // If it is a valid challenge, it cannot be validated a second time, remove it.
        // If it is an invalid challenge, not the same challenge generated for this session
        // so discard also for security reasons.
        generatedChallenges.remove(challengeId);
        // Runs whether the check passed or failed, so each image allows a single attempt.
        request.getSession().removeAttribute(CAPTCHA_CHALLENGE_ID);
        return isCaptchaValid;
    }

    //--------------------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------------------
    /**
     * Base method of this class. Recives the text to be shown, the font, the size of the font and the text and
     * background color.
     * 
     * @param text
     * @param fontFile
     * @param size
     * @param background
     * @param color
     * @return
     * @throws IOException
     * @throws FileNotFoundException
     */
    private BufferedImage drawText(String text, String fontFile, float size, Color background, Color color)
            throws IOException, FileNotFoundException {
        BufferedImage buffer = null;
        BufferedImage filteredImage = null;
        try {
            Font font;
            try (FileInputStream fontStream = new FileInputStream(new File(fontFile))) {
                font = Font.createFont(Font.TRUETYPE_FONT, fontStream);
            }
            font = font.deriveFont(size);
            Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
            // TRACKING 0.3 adds letter spacing of 0.3 em, which is included in the measured bounds
            // below.
            attributes.put(TextAttribute.TRACKING, 0.3);
            font = font.deriveFont(attributes);
            // A 1x1 image exists only to obtain a FontRenderContext for measuring the text, before
            // the real size is known.
            buffer = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = buffer.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            FontRenderContext fc = g2.getFontRenderContext();
            Rectangle2D bounds = font.getStringBounds(text, fc);
            // Two extra pixels of width keep the last glyph from being clipped.
            int width = (int) bounds.getWidth() + 2;
            int height = (int) bounds.getHeight();
            // Per-font height corrections for these font files, matched by file name.
            if (fontFile.contains("Helvetica")) {
                height -= 5;
            } else if (fontFile.contains("MyriadPro-")) {
                height += 1;
            }
            buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            g2 = buffer.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g2.setFont(font);
            g2.setColor(background);
            g2.fillRect(0, 0, width, height);
            g2.setColor(color);
            // The bounds' y is negative (the ascent), so its negation puts the baseline where the
            // ascenders touch the top edge.
            g2.drawString(text, 0, (int) -bounds.getY());
            // A separate method distorts the generated image
            filteredImage = distortGeneratedImage(buffer);
        } catch (FontFormatException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return filteredImage;
    }

    //--------------------------------------------------------------------------
    /**
     * Removes every challenge older than two hours.
     */
    private void clearExpiredChallenges() {
        Date now = new Date();
        synchronized (generatedChallenges) {
            Iterator<Map.Entry<String, XTMCaptchaChallengeTO>> i = generatedChallenges.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<String, XTMCaptchaChallengeTO> entry = i.next();
                // Unparseable or null timestamps would throw here and abort validation.
                Date entryDate = DateTimeUtils.getDate(entry.getValue().getTimestamp(), "dd-MM-yyyy kk:mm:ss");
                long difference = DateTimeUtils.getMinutesDifference(entryDate, now, true);
                // 2 * 60 = 120 minutes; only entries strictly older than that are removed.
                if (difference > 2 * 60) { // difference > two hours
                    i.remove();
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Distorts the generated image
     * 
     * @param image
     * @return distortedImage
     */
    private BufferedImage distortGeneratedImage(BufferedImage image) {
        // IMPORTANT NOTE: Filters distort the image in any case so if you change any setting the image is modified
        BufferedImage filteredImage = null;

        // Filter that dissolves the image
        DissolveFilter dissolveFilter = new DissolveFilter();
        dissolveFilter.setDensity(0.7f);

        // Filter that sphearfies the image
        SphereFilter sphereFilter = new SphereFilter();
        sphereFilter.setRadius(15);
        sphereFilter.setRefractionIndex(1.5f);
        sphereFilter.setCentreX(0.4f);

        // Filter that shears the image
        ShearFilter shearFilter = new ShearFilter();
        shearFilter.setXAngle(1.0f);
        shearFilter.setEdgeAction(ShearFilter.ZERO); // zero clip
        shearFilter.setResize(true); // resize image
        // Order matters: dissolve, then shear with resize, then two sphere passes on the enlarged
        // image.
        filteredImage = dissolveFilter.filter(image, null);
        filteredImage = shearFilter.filter(filteredImage, null);
        filteredImage = sphereFilter.filter(filteredImage, null);
        // second sphear filter
        sphereFilter.setCentreX(0.8f);
        sphereFilter.setCentreY(0.3f);
        sphereFilter.setRadius(12);
        filteredImage = sphereFilter.filter(filteredImage, null);

        return filteredImage;
    }

}
