/*
 * Uncaught-exception handler used through its single shared instance. It first lets FetchRegistry
 * react to the crash, then prints the throwable and logs it under the applicationError tag.
 */
package app.listeners;

import android.util.Log;

import app.media.fetch.FetchRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  public static final CrashHandler instance = new CrashHandler();
  
  @Override
  public final void uncaughtException(Thread thread, Throwable throwable)
  {
    FetchRegistry.INSTANCE.onCrash();
    throwable.printStackTrace();
    Log.i("applicationError", Intrinsics.stringPlus("onCreate: error ", throwable));
  }
}
