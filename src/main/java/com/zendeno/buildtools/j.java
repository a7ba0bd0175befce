/*
 * Builds one -agentpath VM parameter from agent settings: each set option becomes a flag or
 * key=value entry, comma-joined in fixed order after the library path and '=', with debug options
 * appended as given.
 */
package com.zendeno.buildtools;

import java.util.List;
import java.util.StringJoiner;

/**
 * Builds the VM parameter that loads the profiling agent.
 */
public class j
{
   public static String a(i agent)
   {
      h config = agent.config();
      StringJoiner options = new StringJoiner(",");
      // Port and session id count as set only above zero, so 0 or a negative value leaves them
      // out.
      add(options, agent.port() > 0, "port=" + agent.port());
      add(options, agent.nowait(), "nowait");
      add(options, agent.offline(), "offline");
      add(options, agent.configFile() != null, "config=" + agent.configFile());
      add(options, agent.sessionId() > 0, "id=" + agent.sessionId());
      add(options, config.callTreeMode() != null, "calltree=" + config.callTreeMode());
      add(options, config.lineNumbers() != null, "linenumbers=" + config.lineNumbers());
      // Profile, compact and ignore follow their flags, not their lists: a set flag with a null
      // list gives "profile=" alone.
      add(options, config.profile(), "profile=" + join(config.profileList()));
      add(options, config.compact(), "compact=" + join(config.compactList()));
      add(options, config.ignore(), "ignore=" + join(config.ignoreList()));
      add(options, config.snapshotFile() != null, "snapshot=" + config.snapshotFile());
      add(options, config.recording() != null, "recording=" + join(config.recording()));
      add(options, config.duration() != null, "duration=" + config.duration());
      add(options, config.delay() != null, "delay=" + config.delay());
      if (agent.debugOptions() != null)
      {
         agent.debugOptions().forEach(options::add);
      }
      // With no options the result ends in a bare '=' after the path.
      return "-agentpath:" + agent.agentPath() + "=" + options;
   }

   private static void add(StringJoiner options, boolean set, String option)
   {
      if (set)
      {
         options.add(option);
      }
   }

   // entries joined with ':', nothing for a null list
   private static String join(List<String> list)
   {
      return list == null ? "" : String.join(":", list);
   }
}
