package com.zendeno.buildtools;

import java.util.List;

/**
 * The profiling settings passed to the agent.
 */
public record h(CallTreeMode callTreeMode, Boolean lineNumbers, boolean profile,
   List<String> profileList, boolean compact, List<String> compactList, boolean ignore,
   List<String> ignoreList, String snapshotFile, List<String> recording, String duration,
   String delay)
{
}
