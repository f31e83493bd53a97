package oracle.lbs.mapcommon;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.sdovis.LiveFeature;
import oracle.sdovis.util.ImageUtils;

/**
 * Map Response from server
 */
public class MapResponse implements Serializable {

	/**
	 * Fixed so the class stays compatible. writeObject and readObject must keep the same field
	 * order and types.
	 */
	static final long serialVersionUID = -3854084457594740563L;

	/**
	 * Codes are not contiguous. getImageFormatString maps them back to names.
	 */
	public static final int FORMAT_RAW = 0;
	public static final int FORMAT_GIF = 1;
	public static final int FORMAT_BMP = 2;
	public static final int FORMAT_GIF_URL = 3;
	public static final int FORMAT_BMP_URL = 4;
	public static final int FORMAT_GIF_STREAM = 7;
	public static final int FORMAT_RAW_COMPRESSED = 9;
	public static final int FORMAT_PNG_URL = 13;
	public static final int FORMAT_PNG_STREAM = 14;
	public static final int FORMAT_SVG_URL = 15;
	public static final int FORMAT_SVG_STREAM = 16;
	public static final int FORMAT_SVGTINY_URL = 17;
	public static final int FORMAT_SVGTINY_STREAM = 18;
    public static final int FORMAT_FLASH_XML = 10;
	public static final int FORMAT_JPEG_URL = 21;
	public static final int FORMAT_JPEG_STREAM = 22;
	public static final int FORMAT_PNG8_URL = 25;
	public static final int FORMAT_PNG8_STREAM = 26;
	public static final int FORMAT_SVGZ_URL = 27;
	public static final int FORMAT_SVGZ_STREAM = 28;
	
	/**
	 * The runtime type follows imageFormat: int[] for RAW, zipped byte[] for RAW_COMPRESSED until
	 * getImage unzips it, byte[] for GIF and GIF_STREAM, String for GIF_URL.
	 */
	protected Object imageData = null; // can be GIF data, or URL string or RGB data
	protected Throwable exception = null;
	protected AffineTransform transform = null;
	protected double mbr[] = null; // [xmin, ymin, xmax, ymax]
	protected String status = "SUCCESS";
	protected Dimension deviceSize = null;
	protected double currentScale = 0.0d;
	protected String themeNames[] = null;
	protected int imageFormat = FORMAT_RAW_COMPRESSED;
	/**
	 * Uncompressed byte count, 4 bytes per pixel, e.g. 800x600 gives 1,920,000.
	 */
	protected int imageSize= 0; // only for compressed image data
	protected LiveFeature[] liveFeatures = new LiveFeature[0]; // live features
	protected double[] proj; // map projection
	protected int srid = 0; // srid of data source

	public void setStatus (String status) {
		this.status = status;
	}

	public String getStatus () {
		return this.status;
	}

	/**
	 * For the image that is an array of rgb values, the
	 * transform can be used to convert from a world coordinate
	 * to a device coordinate
	 */
	public void setAffineTransform (AffineTransform transform) {
		this.transform = transform;
	}

	/**
	 * For the image that is an array of rgb values, the
	 * transform can be used to convert from a world coordinate
	 * to a device coordinate
	 */
	public AffineTransform getAffineTransform () {
		return ( transform );
	}

	/**
	 * Set map projection params.
	 */
	public void setMapProjectionParams (double[]proj) {
		this.proj = proj;
	}
	
	/**
	 * Get map projection params for converting between
	 * world coordinates and device coordinates.
	 */
	public double[] getMapProjectionParams () {
		return ( proj );
	}

	/**
	 * Gets the exception that occured during the recent map request
	 */
	public Throwable getException () {
		return exception;
	}

	/**
	 * Sets the exception that occured during the recent map request
	 */
	public void setException ( Throwable t ) {
		exception = t;
	}
	
	/**
	 * Get the MBR of the map 
	 * [xmin,ymin,xmax,ymax]
	 */
	public double[] getMBR() {
		return mbr;
	}

	
	/**
	 * Get the current device size
	 */
	public Dimension getDeviceSize() {
		return deviceSize;
	}
    
	/**
         * Set the current device size
         */
        public void setDeviceSize(Dimension value)
        {
                deviceSize = value;
        }

	/**
	 * Get the scale of maprequest
	 */
	public double getCurrentScale() {
		return currentScale;
	}
	public void setCurrentScale(double d) {
		currentScale = d;
	}

	/**
	 * The array of names of themes that listener should listen on
	 */
	public String[] getThemeNames() {
		return themeNames;
	}
	public void setThemeNames(String[] names) {
		themeNames = names;
	}

	
	/**
         * Get the MBR of the map
         * [xmin,ymin,xmax,ymax]
         */
        public double[] getMbr()
        {
                return mbr;
        }
        
        /**
         * Set the MBR of the map
         */
        public void setMbr(double[] mbr)
        {
                this.mbr=mbr;
        }
	/**
	 * data for live features
	 */
	public LiveFeature[] getLiveFeatures() {
		return liveFeatures;
	}
	public void setLiveFeatures(LiveFeature[] value) {
		liveFeatures = value;
	}

	/**
	 * Returns the format of the image data
	 */
	public int getImageFormat() {
		return imageFormat;
	}

	/**
	 * Sets the format of the image data
	 */
	public void setImageFormat( int format ) {
		imageFormat = format;
	}

    /**
     * Returns the image:
     * in FORMAT_RAW or FORMAT_RAW_COMPRESSED - an image built from the RGB data
     * in FORMAT_GIF - the decoded GIF image
     * in any other format - null (use getImageURL() to obtain a GIF URL)
     */
    public Image getImage() {
    	try {
    		if (imageData == null)
    			return null;
    		
    		Image img = null;
    		// deviceSize must be set whenever imageData is non-null, even for GIF, since it is
    		// read before the switch.
    		int w = (int) deviceSize.getWidth();
    		int h = (int)deviceSize.getHeight();
    		
    		switch (imageFormat) {
    			case FORMAT_RAW:
    				break;
    				
    			case FORMAT_RAW_COMPRESSED:
    				// The decoded pixels replace the zipped bytes in imageData, and the format
    				// becomes FORMAT_RAW to match them.
    				imageData = unzipIntArray ((byte[])imageData, imageSize);
    				imageFormat = FORMAT_RAW;
    				break;
    				
    			case FORMAT_GIF:
    				img = Toolkit.getDefaultToolkit().createImage((byte[])imageData);
    				// wait for image to be loaded
    				ImageUtils.waitForImage (img);
    				return img;
    				
    			default:
    				return null;
    		}
    
    		// -- if RAW data (either compressed or not)
    
    		Toolkit tk = Toolkit.getDefaultToolkit();
    		ColorModel cm = ColorModel.getRGBdefault();
    		// Pixels are row-major ARGB, w*h ints, scan width w.
    		img = tk.createImage (
    			new MemoryImageSource (w, h, cm, (int[])imageData, 0, w ));
    		return (img);
    	} catch (IOException e) {
    		// the only IOException that could happen is the one from unzipIntArray
    		e.printStackTrace(System.err);
    		return null;
    	}
    }
    
	/**
	 * Returns the gif image data 
	 */
	public byte[] getGIFImage() {
		// Both GIF and GIF_STREAM hold raw GIF bytes.
		if (imageFormat != FORMAT_GIF && imageFormat != FORMAT_GIF_STREAM) {
			return null;
		}
		return ((byte[])imageData);
	}
	
    /**
     * Returns the image URL 
     */
    public String getImageURL() {
        // Only GIF_URL returns a URL. PNG_URL, JPEG_URL and the other URL formats give null here.
        if (imageFormat != FORMAT_GIF_URL)
            return null;
        return ( (String)imageData );
    }


	// implement Serializable
	
	private void writeObject(ObjectOutputStream out)
		throws IOException {
			// Primitives use writeDouble and writeInt, and readObject must read them the same way,
			// in this order.
			out.writeObject ( imageData );
			out.writeObject ( exception );
			out.writeObject ( transform );
			out.writeObject ( mbr );
			out.writeObject ( status );
			out.writeObject ( deviceSize );
			out.writeDouble ( currentScale );
			out.writeObject ( themeNames );
			out.writeInt ( imageFormat );
			out.writeInt ( imageSize );
			out.writeInt ( srid );
			out.writeObject ( proj );
			out.writeObject ( liveFeatures );
	}

	private void readObject(ObjectInputStream in )
		throws IOException, ClassNotFoundException {
			imageData = in.readObject ();
			exception = (Throwable)in.readObject ();
			transform = (AffineTransform)in.readObject ();
			mbr = (double[])in.readObject ();
			status = (String)in.readObject ();
			deviceSize = (Dimension)in.readObject ();
			currentScale = in.readDouble ();
			themeNames = (String[])in.readObject ();
			imageFormat = in.readInt ();
			imageSize = in.readInt ();
			srid = in.readInt ();
			proj = (double[])in.readObject();
			liveFeatures = (LiveFeature[])in.readObject ();
	}

	/**
	 * Packs each int as 4 bytes, low byte first, e.g. 0xFF102030 becomes 30 20 10 FF. The result
	 * is zipped into a single entry named "image". The receiver must get imageSize = 4 *
	 * imageData.length.
	 */
	public static byte[] zipIntArray ( int[] imageData ) throws IOException
	{
			byte[] imagebytes = new byte[imageData.length*4];

			for ( int i=0; i<imageData.length; i++ ) {
				int i2 = i * 4;
    	 		imagebytes[i2] = (byte)(imageData[i]);
    	 		// The arithmetic shift sign-extends, but the byte cast keeps only the low 8 bits,
    	 		// so that does not matter.
    	 		int b2 = (imageData[i] >> 8);
    	 		imagebytes[i2+1] = (byte)b2;
    	 		int b3 = (b2 >> 8);
    	 		imagebytes[i2+2] = (byte)b3;
    	 		b3 = (b3 >> 8);
    	 		imagebytes[i2+3] = (byte)b3;
			}
    	 	
			// Only an initial capacity. The stream grows as needed.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(imageData.length/2);
			ZipOutputStream zout = new ZipOutputStream(baos);
			ZipEntry zipe = new ZipEntry ( "image" );
			zout.putNextEntry ( zipe );
			
			zout.write(imagebytes);
			
			zout.closeEntry ();
			zout.close ();
			
			byte[] bytes = baos.toByteArray();
			baos.close ();
	
            return bytes;
	}

	/**
	 * Concatenates the data of all entries. length must be exact: fewer bytes return null, and
	 * more make arraycopy throw IndexOutOfBoundsException.
	 */
	private final int[] unzipIntArray ( byte[] bytes, int length ) throws IOException
	{
			// decompressing data
			
			ZipInputStream zin = new ZipInputStream
				( new ByteArrayInputStream(bytes) );

            int total = 0;
            byte imagebytes[] = new byte[length];
            byte[] buffer = new byte[4096];
			while ( zin.getNextEntry()!=null ) {
            	int nread;
            	while ( (nread=zin.read(buffer))>0 ) {
            		System.arraycopy ( buffer, 0, imagebytes, total, nread );
            		total += nread;
            	}
            }
			zin.close ();

            if ( total != length ) {
            	System.err.println ( "**** unzip error ****" );
            	return null;
            }
	
			// convert byte[] into int[]
			
			int pixels[] = new int [ imagebytes.length / 4 ];
	
			// Reverses zipIntArray, e.g. 30 20 10 FF gives 0xFF102030. The masks undo byte sign
			// extension, and += acts as OR because pixels start at zero and the fields do not
			// overlap.
			for (int i=0;i<pixels.length; i++) {
				int i2 = i * 4;
    	 		pixels[i] += (imagebytes[i2] & 0xFF);
    	 		pixels[i] += ((imagebytes[i2+1] << 8) & 0xFF00);
    	 		pixels[i] += ((imagebytes[i2+2] << 16) & 0xFF0000);
    	 		pixels[i] += ((imagebytes[i2+3] << 24) & 0xFF000000);
			}
	
			return(pixels);
	}
	
	
	public void clearImage() {
		imageData = null;
	}
	
    /**
	 * Sets the image data
	 */
	public void setImageData(Object data)
	{
		imageData=data;
	}

	/**
	 * Returns the imageData 
	 */
	public Object getImageData() {
		return imageData;
	}
	
	
    /**
	 * Sets the imageSize 
	 */
	public void setImageSize(int imageSize)
	{
		this.imageSize=imageSize;
	}

	/**
	 * Returns the imageSize
	 */
	public int getImageSize() {
		return this.imageSize;
	}
	
	
	/**
	 * Sets the spatial id
	 */
	public void setSRID(int srid)
	{
		this.srid=srid;
	}

	/**
	 * Returns the spatial id
	 */
	public int getSRID() {
		return this.srid;
	}

    
    /**
     * Returns a string containing a human-readable description of
     * a MapResponse object
     */
    public String toString ()
    {
        StringBuffer buf = new StringBuffer(256);
        buf.append ( " MapResponse=");
        buf.append ( "\n  status=" + status );
        buf.append ( "\n  imageFormat=" + imageFormat );
        if ( imageFormat == FORMAT_GIF_URL ) {
            buf.append ( "\n  image url=" + imageData );
        }
        buf.append ( "\n  transform=" + transform );
        // Arrays print as identity strings. Theme names are listed one per line below.
        buf.append ( "\n  mbr=" + mbr );
        buf.append ( "\n  currentScale=" + currentScale );
        buf.append ( "\n  deviceSize=" + deviceSize );
        buf.append ( "\n  imageSize=" + imageSize );
        buf.append ( "\n  srid=" + srid );
        buf.append ( "\n  themeNames=" + themeNames );
        if ( themeNames != null ) {
        	for ( int i=0; i<themeNames.length; i++ ) {
        		buf.append ( "\n    " + themeNames [ i ] );
        	}
        }
        return buf.toString();
    }

    /**
     * Returns the image format string from its int value
     */
    public static String getImageFormatString(int format)
    {
        // FORMAT_FLASH_XML, FORMAT_SVGZ_STREAM and unknown codes fall through to "GIF_URL".
        switch ( format ) {
        case FORMAT_RAW:
            return "JAVA_IMAGE";
                
        case FORMAT_RAW_COMPRESSED:
            return "JAVA_IMAGE_COMPRESSED";
            
        case FORMAT_GIF:
            return "GIF";
            
        case FORMAT_BMP:
            return "BMP";
            
        case FORMAT_GIF_URL:
            return "GIF_URL";
            
        case FORMAT_BMP_URL:
            return "BMP_URL";
            
        case FORMAT_GIF_STREAM:
            return "GIF_STREAM";
		case FORMAT_PNG_URL:
			return "PNG_URL";
		case FORMAT_PNG_STREAM:
			return "PNG_STREAM";
        case FORMAT_SVG_URL:
            return "SVG_URL";
        case FORMAT_SVG_STREAM:
            return "SVG_STREAM";
        case FORMAT_SVGTINY_URL:
            return "SVGTINY_URL";
        case FORMAT_SVGTINY_STREAM:
            return "SVGTINY_STREAM";
        case FORMAT_SVGZ_URL:
            return "SVGZ_URL";    
		case FORMAT_JPEG_URL:
			return "JPEG_URL";
		case FORMAT_JPEG_STREAM:
			return "JPEG_STREAM";            
		case FORMAT_PNG8_URL:
			return "PNG8_URL";
		case FORMAT_PNG8_STREAM:
			return "PNG8_STREAM";

        }
            
        // any other format: default to GIF_URL
        return "GIF_URL";
    }

}
