package com.zendeno.buildtools;

import java.io.File;
import java.util.List;

/**
 * How the agent is loaded: its library, its connection and its settings.
 */
public record i(String agentPath, int port, boolean nowait, boolean offline, File configFile,
   int sessionId, h config, List<String> debugOptions)
{
}
