package com.zendeno.ant;

import java.io.File;
import java.net.URI;

/**
 * Finds the agent library beside the jar or class folder that the task was loaded from.
 */
class a
{
   private static String path;

   static void b()
   {
      URI location = URI.create(
         a.class.getProtectionDomain().getCodeSource().getLocation().toString());
      path = new File(new File(location).getParentFile(), "libzendeno.so").getPath();
   }

   static String a()
   {
      return path;
   }
}
