/*
 * Blocks the calling thread until the default toolkit has finished loading an image, or loading
 * has failed, by pairing an observer that wakes a shared lock with a loop that polls the image
 * status.
 */
package oracle.sdovis.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class ImageUtils {

  /**
   * Any one of these bits ends the wait, so an error or an abort releases the caller just as a
   * full load does.
   */
  private static final int DONE = ImageObserver.ALLBITS | ImageObserver.FRAMEBITS
      | ImageObserver.ERROR | ImageObserver.ABORT;

  /**
   * Starts loading the image and returns once it is fully loaded or has failed. Needs no display.
   */
  public static void waitForImage(Image img) {
    final Object lock = new Object();
    ImageObserver observer = new ImageObserver() {
      public boolean imageUpdate(Image i, int flags, int x, int y, int w, int h) {
        synchronized (lock) {
          lock.notifyAll();
        }
        return (flags & DONE) == 0;
      }
    };
    Toolkit tk = Toolkit.getDefaultToolkit();
    synchronized (lock) {
      tk.prepareImage(img, -1, -1, observer);
      // The observer must take the lock to notify, so it can only wake this thread while it waits;
      // the 50 ms timeout rechecks status even when no update arrives.
      while ((tk.checkImage(img, -1, -1, observer) & DONE) == 0) {
        try {
          lock.wait(50);
        } catch (InterruptedException e) {
          // Restores the interrupt flag and returns with the image possibly unfinished.
          Thread.currentThread().interrupt();
          return;
        }
      }
    }
  }
}
