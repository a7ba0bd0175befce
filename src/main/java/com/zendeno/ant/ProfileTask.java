/*
 * Ant task that runs a Java program in a forked JVM with one extra profiling VM parameter. Ant
 * calls the setters to store the task attributes before executing. executeJava then builds an h
 * from those attributes through createConfig and wraps it in an i with the connection options. It
 * passes the string that j.a derives from the i as a JVM argument and hands off to the base Java
 * task. An InvalidConfigException from building the parameter becomes a BuildException.
 */
package com.zendeno.ant;

import com.zendeno.buildtools.CallTreeMode;
import com.zendeno.buildtools.InvalidConfigException;
import com.zendeno.buildtools.h;
import com.zendeno.buildtools.i;
import com.zendeno.buildtools.j;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Java;

public class ProfileTask extends Java
{
   private int port;
   private boolean nowait;
   private boolean offline;
   private int sessionId;
   private File configFile;
   private String callTreeMode;
   /**
    * Boxed, so while the attribute is unset it stays null and is passed to h as null, whereas the
    * primitive flags default to false.
    */
   private Boolean lineNumbers;
   private String profile;
   private String compact;
   private String ignore;
   private File snapshotFile;
   private String recording;
   private String duration;
   private String delay;
   private String debugOptions;

   @Override
   public void init() throws BuildException
   {
      super.init();
      
      a.b();
   }

   public void setPort(int newPort)
   {
      port = newPort;
   }
   
   public void setNowait(boolean newNowait)
   {
      nowait = newNowait;
   }
   
   public void setOffline(boolean newOffline)
   {
      offline = newOffline;
   }
   
   public void setSessionId(int newSessionId)
   {
      sessionId = newSessionId;
   }
   
   public void setConfigFile(File newConfigFile)
   {
      configFile = newConfigFile;
   }
   
   public void setCallTreeMode(String newCallTreeMode)
   {
      callTreeMode = newCallTreeMode;
   }
   
   public void setLineNumbers(boolean newLineNumbers)
   {
      lineNumbers = newLineNumbers;
   }
   
   public void setProfile(String newProfile)
   {
      profile = newProfile;
   }
   
   public void setCompact(String newCompact)
   {
      compact = newCompact;
   }
   
   public void setIgnore(String newIgnore)
   {
      ignore = newIgnore;
   }
   
   public void setSnapshotFile(File newSnapshotFile)
   {
      snapshotFile = newSnapshotFile;
   }
   
   public void setRecording(String newRecording)
   {
      recording = newRecording;
   }
   
   public void setDuration(String newDuration)
   {
      duration = newDuration;
   }
   
   public void setDelay(String newDelay)
   {
      delay = newDelay;
   }
   
   public void setDebugOptions(String newDebugOptions)
   {
      debugOptions = newDebugOptions;
   }
   
   @Override
   public int executeJava() throws BuildException
   {
      // the profiling VM parameter only takes effect in a separate VM
      setFork(true);
      
      try
      {
         // port and sessionId are 0 when their attributes are unset; debugOptions is split on
         // commas, so "x,y" becomes [x, y].
         String vmArgs = j.a(new i(a.a(), port, nowait,
            offline, configFile, sessionId,createConfig(), toList(debugOptions)));
         getProject().log("profiling VM parameter: " + vmArgs);
         // setValue keeps the whole string as one argument, even if it contains spaces.
         createJvmarg().setValue(vmArgs);
         return super.executeJava();
      }
      catch (InvalidConfigException exc)
      {
         // Only the message is carried over, so Ant reports the configuration problem as a build
         // failure without the original exception as cause.
         throw new BuildException(exc.getMessage());
      }
   }

   private h createConfig() throws InvalidConfigException
   {
      // Each presence flag tests only for null, so profile="" gives true with a null list, while
      // compact="a,b" gives true with [a, b].
      return new h(CallTreeMode.parse(callTreeMode, "callTreeMode"),
         lineNumbers, profile != null, toList(profile), compact != null, toList(compact),
         ignore != null, toList(ignore),
         snapshotFile == null ? null : snapshotFile.getPath(),
         toList(recording),
         duration, delay);
   }

   // splits a comma-separated value, null for a missing or empty value
   private List<String> toList(String s)
   {
      // Both null and "" give null, so callers cannot tell a missing attribute from an empty one.
      if (s == null || s.isEmpty())
      {
         return null;
      }
      // No trimming, and split drops trailing empty parts, so "a, b," yields ["a", " b"]; the list
      // is fixed-size.
      return Arrays.asList(s.split(","));
   }
}
