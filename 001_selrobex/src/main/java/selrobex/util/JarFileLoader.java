/*
 * Class loader that loads classes from the given URLs or from one jar file path.
 */
package selrobex.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class JarFileLoader extends URLClassLoader {

   public JarFileLoader(URL[] urls) {
      super(urls);
   }

   public JarFileLoader(String path) throws MalformedURLException {
      super(new URL[]{new URL("jar:file://" + path + "!/")});
   }
}
