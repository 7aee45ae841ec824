/*
 * Lifecycle observer that acts only on destruction. onDestroy takes the owner's billing manager
 * and has it run a DispatchLambda with tag 8 on the main thread, passing both the billing manager
 * and the purchase manager. The create, start, resume, pause and stop callbacks are empty.
 */
package app.util5;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import billing.BillingManager;

import serialization.json.internal.DispatchLambda;

public final class LifecycleCleanupObserver implements DefaultLifecycleObserver {
  public final PurchaseManager owner;

  public LifecycleCleanupObserver(PurchaseManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onCreate(LifecycleOwner lifecycleOwner) {
  }

  @Override
  public final void onDestroy(LifecycleOwner lifecycleOwner) {
    PurchaseManager purchaseManager = owner;
    BillingManager billingManager = purchaseManager.getBillingClient();
    // Both managers are handed over so the queued work can reach either one.
    billingManager.runOnMainThread(new DispatchLambda(8, billingManager, purchaseManager));
  }

  @Override
  public final void onPause(LifecycleOwner lifecycleOwner) {
  }

  @Override
  public final void onResume(LifecycleOwner lifecycleOwner) {
  }

  @Override
  public final void onStart(LifecycleOwner lifecycleOwner) {
  }

  @Override
  public final void onStop(LifecycleOwner lifecycleOwner) {
  }
}
