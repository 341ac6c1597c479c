/*
 * Holds one static debug switch, off by default, which isLoggable reports to callers that decide
 * whether to log.
 */
package com.quasavel.util;

public final class DebugFlags {
  private static boolean debugEnabled = false;
  public static  void checkDebugFlag(){
    if(debugEnabled)
      return;
  }
  public static  void checkDebugFlagB(){
    if(debugEnabled)
      return;
  }
  public static boolean isLoggable(){
    return debugEnabled;
  }
  public static  void checkDebugFlagC(){
    if(debugEnabled)
      return;
  }
}
