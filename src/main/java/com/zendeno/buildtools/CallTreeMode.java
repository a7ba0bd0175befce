/*
 * Turns a task attribute into a call-tree mode, ignoring case, so "Sampling" gives SAMPLING and
 * null stays null.
 */
package com.zendeno.buildtools;

/**
 * How the agent records the call tree.
 */
public enum CallTreeMode
{
   SAMPLING, INSTRUMENTATION;

   public static CallTreeMode parse(String value, String name) throws InvalidConfigException
   {
      if (value == null)
      {
         return null;
      }
      for (CallTreeMode mode : values())
      {
         if (mode.name().equalsIgnoreCase(value))
         {
            return mode;
         }
      }
      // Any other text fails, an empty string included.
      throw new InvalidConfigException("invalid " + name + ": '" + value + "'");
   }
}
