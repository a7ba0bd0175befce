/*
 * Runs the profile task end to end: each test sets attributes through Ant's introspection as a
 * build file would, runs javac -version, and compares the agent option string echoed after "agent
 * options: ". Expected values show relative file names made absolute and comma lists rejoined with
 * ':'.
 */
package com.zendeno.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.IntrospectionHelper;
import org.apache.tools.ant.Project;
import org.junit.Test;

public class ProfileTaskTest
{
   // runs javac -version with the attributes set as Ant sets them; returns the agent options
   private String run(String... attributes)
   {
      Project project = new Project();
      project.init();
      ProfileTask task = new ProfileTask();
      task.setProject(project);
      task.init();
      task.setClassname("com.sun.tools.javac.Main");
      task.createArg().setValue("-version");
      task.setOutputproperty("out");
      // Attributes come as name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException
      // on the last name.
      for (int k = 0; k < attributes.length; k += 2)
      {
         IntrospectionHelper.getHelper(ProfileTask.class).setAttribute(project, task,
            attributes[k], attributes[k + 1]);
      }
      task.execute();
      String out = project.getProperty("out");
      // Also checks that the program ran and printed its version.
      assertTrue(out, out.contains("javac 17"));
      // Keeps only the rest of the line after "agent options: "; if that marker is missing, the
      // whole output comes back unchanged.
      return out.replaceAll("(?s).*agent options: ([^\n]*).*", "$1");
   }

   @Test
   public void liveProfilingWithDebugOptions()
   {
      assertEquals("port=8849,nowait,trace,verbose",
         run("debugOptions", "trace,verbose", "port", "8849", "nowait", "true"));
   }

   @Test
   public void offlineProfiling()
   {
      assertEquals("offline,config=" + new File("agent.cfg").getAbsolutePath() + ",id=3",
         run("offline", "true", "configFile", "agent.cfg", "sessionId", "3"));
   }

   @Test
   public void profilingSettings()
   {
      // An empty compact value still sets the option, giving "compact=" with nothing after it.
      assertEquals("calltree=SAMPLING,linenumbers=false,profile=a.*:b.*,compact=,ignore=c.*,"
         + "snapshot=" + new File("s.snap").getAbsolutePath()
         + ",recording=cpu:alloc,duration=10s,delay=5s",
         run("callTreeMode", "Sampling", "lineNumbers", "false", "profile", "a.*,b.*",
            "compact", "", "ignore", "c.*", "snapshotFile", "s.snap", "recording", "cpu,alloc",
            "duration", "10s", "delay", "5s"));
   }

   @Test
   public void badCallTreeModeFailsBuild()
   {
      BuildException exc = assertThrows(BuildException.class,
         () -> run("callTreeMode", ""));
      assertEquals("invalid callTreeMode: ''", exc.getMessage());
   }
}
