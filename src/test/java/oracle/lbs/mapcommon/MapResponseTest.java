/*
 * Checks that MapResponse turns its image data into an Image according to its format, that its
 * fields survive Java serialization, and how formats map to names and getters. The helper
 * `response` builds a 3x2 response that the pixel tests read back through PixelGrabber.
 * `serializedCopy` writes an object and reads it back as a session store would.
 */
package oracle.lbs.mapcommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.imageio.ImageIO;

import oracle.sdovis.LiveFeature;

import org.junit.Test;

public class MapResponseTest {
  /**
   * One int per pixel of the 3x2 device size that `response` sets, in row-major order.
   */
  static final int[] PIXELS = {0xFF102030, 0xFFFFFFFF, 0x80000000, 0xFF00FF00, 0x01ABCDEF, 0xFF000001};

  /** The object written to a stream and read back, as a session would store it. */
  public static Object serializedCopy(Object o) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(o);
    out.close();
    // The copy is a new object built only from the written bytes, so any field that isn't
    // serialized comes back empty.
    return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  /** A 3x2 response of the given format and data. */
  static MapResponse response(int format, Object data) {
    MapResponse r = new MapResponse();
    r.setImageFormat(format);
    r.setImageData(data);
    r.setDeviceSize(new Dimension(3, 2));
    return r;
  }

  static int[] pixels(Image img, int w, int h) throws Exception {
    int[] got = new int[w * h];
    // A scansize of w fills `got` row by row in default ARGB. `grabPixels(5000)` waits at most
    // five seconds and returns false on timeout or failure.
    PixelGrabber g = new PixelGrabber(img, 0, 0, w, h, got, 0, w);
    assertTrue(g.grabPixels(5000));
    return got;
  }

  @Test
  public void compressedPixelsComeBack() throws Exception {
    MapResponse r = response(MapResponse.FORMAT_RAW_COMPRESSED, MapResponse.zipIntArray(PIXELS));
    // 24 is the byte count of the six ints before zipping.
    r.setImageSize(PIXELS.length * 4);
    // A second `getImage` call must give the same pixels, so decoding has to leave the response
    // usable.
    assertArrayEquals(PIXELS, pixels(r.getImage(), 3, 2));
    // the pixels stay decoded for the next call
    assertArrayEquals(PIXELS, pixels(r.getImage(), 3, 2));
  }

  @Test
  public void rawPixelsComeBack() throws Exception {
    // A clone, so nothing done to the response data can change the shared constant.
    MapResponse r = response(MapResponse.FORMAT_RAW, PIXELS.clone());
    assertArrayEquals(PIXELS, pixels(r.getImage(), 3, 2));
  }

  @Test
  public void gifBytesDecodeToAnImageOfTheirSize() throws Exception {
    BufferedImage src = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
    src.setRGB(3, 2, 0xFF0000);
    ByteArrayOutputStream gif = new ByteArrayOutputStream();
    ImageIO.write(src, "gif", gif);
    Image img = response(MapResponse.FORMAT_GIF, gif.toByteArray()).getImage();
    assertEquals(7, img.getWidth(null));
    assertEquals(5, img.getHeight(null));
    // Index 2*7+3 = 17 is pixel (3,2) in row-major order. The red drawn in an RGB image reads back
    // with full alpha as 0xFFFF0000.
    assertEquals(0xFFFF0000, pixels(img, 7, 5)[2 * 7 + 3]);
  }

  @Test
  public void serializationKeepsTheFields() throws Exception {
    MapResponse r = response(MapResponse.FORMAT_GIF_URL, "http://localhost/1.gif");
    r.setStatus("SUCCESS");
    r.setAffineTransform(AffineTransform.getScaleInstance(2, 3));
    r.setMbr(new double[] {1, 2, 3, 4});
    r.setCurrentScale(5000);
    r.setThemeNames(new String[] {"states", "roads"});
    r.setImageSize(24);
    r.setSRID(8307);
    r.setMapProjectionParams(new double[] {0.5, 1.5});
    r.setLiveFeatures(new LiveFeature[] {new LiveFeature(), new LiveFeature()});
    r.setException(new IllegalStateException("late"));
    MapResponse back = (MapResponse) serializedCopy(r);
    assertEquals("http://localhost/1.gif", back.getImageURL());
    assertEquals(MapResponse.FORMAT_GIF_URL, back.getImageFormat());
    assertEquals("SUCCESS", back.getStatus());
    assertEquals(AffineTransform.getScaleInstance(2, 3), back.getAffineTransform());
    assertArrayEquals(new double[] {1, 2, 3, 4}, back.getMBR(), 0);
    // The device size is not set here; it comes from `response` and must survive the copy too.
    assertEquals(new Dimension(3, 2), back.getDeviceSize());
    assertEquals(5000, back.getCurrentScale(), 0);
    assertArrayEquals(new String[] {"states", "roads"}, back.getThemeNames());
    assertEquals(24, back.getImageSize());
    assertEquals(8307, back.getSRID());
    assertArrayEquals(new double[] {0.5, 1.5}, back.getMapProjectionParams(), 0);
    // Only the array length is checked for the live features, not their content.
    assertEquals(2, back.getLiveFeatures().length);
    assertEquals("late", back.getException().getMessage());
  }

  @Test
  public void formatsDecideWhatIsReturned() {
    assertEquals("JAVA_IMAGE_COMPRESSED", MapResponse.getImageFormatString(MapResponse.FORMAT_RAW_COMPRESSED));
    assertEquals("PNG_URL", MapResponse.getImageFormatString(MapResponse.FORMAT_PNG_URL));
    assertEquals("PNG8_STREAM", MapResponse.getImageFormatString(MapResponse.FORMAT_PNG8_STREAM));
    // A format code with no name, such as 99, falls back to "GIF_URL".
    assertEquals("GIF_URL", MapResponse.getImageFormatString(99));

    byte[] gif = {1, 2, 3};
    // The GIF getter hands back the same array for both GIF formats but null for a PNG stream. The
    // URL getter answers only for GIF_URL, and `getImage` gives null for a PNG URL.
    assertSame(gif, response(MapResponse.FORMAT_GIF, gif).getGIFImage());
    assertSame(gif, response(MapResponse.FORMAT_GIF_STREAM, gif).getGIFImage());
    assertNull(response(MapResponse.FORMAT_PNG_STREAM, gif).getGIFImage());
    assertEquals("u", response(MapResponse.FORMAT_GIF_URL, "u").getImageURL());
    assertNull(response(MapResponse.FORMAT_PNG_URL, "u").getImageURL());
    assertNull(response(MapResponse.FORMAT_PNG_URL, "u").getImage());
  }
}
