/*
 * Command-line entry that runs FileUtils.getFilesInsideAllJarsOfAFolder once with a fixed folder,
 * ".png" filter and "./tmp".
 */
package selrobex.util;

import java.io.File;
import java.util.Vector;

public class JarSearcher {


   public static void main(String args[]) throws Exception {
      Vector<String> result = new Vector<String>();

      File searchFolder = new File("/usr/local/netbeans-6.7");

      FileUtils.getFilesInsideAllJarsOfAFolder(result, searchFolder, ".png", null, "./tmp");
   }
}
