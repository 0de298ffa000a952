package com.calrario.webappcommon.utilities.theme;

import java.util.Hashtable;

/**
 * Lazily created singleton holding a fixed map from image id to a relative path; the map is filled
 * once in the constructor.
 */
public class ImageRegistry {
  private Hashtable<String, String> mapping;

  private static ImageRegistry instance;

  /**
   * return the registry instance
   */
  public static synchronized ImageRegistry getInstance() {
    if (instance == null) {
      instance = new ImageRegistry();
    }
    return instance;
  }

  private ImageRegistry() {
    mapping = new Hashtable<String, String>();
    mapping.put("LOGOUT", "themes/_default/1/images/pages/logout.gif");
  }

  /**
   * return the system based path for a given image id
   *
   * @param id
   */
  public String getPath(String id) {
    // Returns null for any id not registered, including null itself, since Hashtable rejects null
    // keys.
    return mapping.get(id);
  }
}
