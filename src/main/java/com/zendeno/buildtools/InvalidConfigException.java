package com.zendeno.buildtools;

/**
 * A task attribute whose value is not valid.
 */
public class InvalidConfigException extends Exception
{
   public InvalidConfigException(String message)
   {
      super(message);
   }
}
