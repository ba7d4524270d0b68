/*
 * Hands a string from an asynchronous UserDataStore read to a thread blocked on the latch. It
 * stores the value in the shared reference and then counts the latch down. Both switch branches do
 * the same thing, so mode does not change the behaviour.
 */
package app.messaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserDataStore;

public final class LatchResultCallback implements UserDataStore.StringCallback {

  public final int mode;
  public final AtomicReference resultRef;
  public final CountDownLatch latch;

  public LatchResultCallback(AtomicReference resultRef,
                             CountDownLatch latch,
                             int mode) {
    this.mode = mode;
    this.resultRef = resultRef;
    this.latch = latch;
  }

  @Override
  public void onString(String value) {
    switch (mode) {
      case 0:
        // The value is set before countDown, so a thread returning from await sees it.
        resultRef.set(value);
        latch.countDown();
        break;
      default:
        resultRef.set(value);
        latch.countDown();
        break;
    }
  }
}
