package latches;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserDataStore;

/**
 * Hands one boolean store read to a thread waiting on the latch: the value is set before
 * countDown, so a thread returning from await sees it.
 */
public final class BooleanLatchCallback implements UserDataStore.BoolCallback {

  public final AtomicReference<Boolean> resultRef;
  public final CountDownLatch latch;

  public BooleanLatchCallback(AtomicReference<Boolean> resultRef, CountDownLatch latch) {
    this.resultRef = resultRef;
    this.latch = latch;
  }

  @Override
  public void onBool(boolean value) {
    resultRef.set(value);
    latch.countDown();
  }
}
