package oracle.lbs.mapclient.taglib;

import java.io.File;

import mapserver.MapServerStub;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * Starts the map server stand-in and an embedded Tomcat that serves a folder of JSP pages with
 * this library's classes on the class path. The pages read the map service URL from the context
 * parameter "mapviewer.url".
 * Start the example: mvn -B test-compile exec:java [-Dexample.port=8080] [-Dmapserver.port=8090]
 */
public class ExampleServer {
  public final MapServerStub mapServer;
  public final Tomcat tomcat;

  /**
   * Port 0 takes a free port.
   */
  public ExampleServer(int webPort, int mapPort, String pages) throws Exception {
    mapServer = new MapServerStub(mapPort, new File("stubs/mapserver/data"));
    mapServer.start();
    tomcat = new Tomcat();
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setPort(webPort);
    tomcat.getConnector();
    Context ctx = tomcat.addWebapp("/mapviewer", new File(pages).getAbsolutePath());
    // the library's classes, also where a launcher such as exec:java loads them apart
    ctx.setParentClassLoader(ExampleServer.class.getClassLoader());
    // the tag library descriptor lies in the classes folder, which is scanned only so
    ((StandardJarScanner) ctx.getJarScanner()).setScanAllDirectories(true);
    ctx.addParameter("mapviewer.url", mapServer.getServiceURL());
    tomcat.start();
  }

  public String getPageURL() {
    return "http://localhost:" + tomcat.getConnector().getLocalPort() + "/mapviewer/";
  }

  public void stop() throws Exception {
    tomcat.stop();
    tomcat.destroy();
    mapServer.stop();
  }

  public static void main(String[] args) throws Exception {
    System.setProperty("java.awt.headless", "true");
    ExampleServer server = new ExampleServer(Integer.getInteger("example.port", 8080),
        Integer.getInteger("mapserver.port", 8090), "example");
    System.out.println("example page: " + server.getPageURL() + " (Ctrl-C stops it)");
    server.tomcat.getServer().await();
  }
}
