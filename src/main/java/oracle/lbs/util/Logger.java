package oracle.lbs.util;

import java.util.logging.Level;

/**
 * A named logger; errors and debug messages are handed on to java.util.logging as SEVERE and
 * FINE.
 */
public class Logger {
  private final java.util.logging.Logger logger;

  private Logger(java.util.logging.Logger logger) {
    this.logger = logger;
  }

  public static Logger getLogger(String name) {
    return new Logger(java.util.logging.Logger.getLogger(name));
  }

  public void error(String msg) {
    logger.log(Level.SEVERE, msg);
  }

  public void debug(String msg) {
    logger.log(Level.FINE, msg);
  }
}
