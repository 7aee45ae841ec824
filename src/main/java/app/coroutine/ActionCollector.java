/*
 * Wraps a one-argument action as a two-argument suspend lambda that passes a preferences item to
 * it. create copies the lambda with the item bound, invoke runs that copy straight through
 * invokeSuspend, and invokeSuspend applies the action once and returns Unit without ever
 * suspending.
 */
package app.coroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function1 action;
   public Object item;

   public ActionCollector(Function1 action, Continuation continuation) {
      // Arity 2 matches Function2, which takes the item and the continuation.
      super(2, continuation);
      this.action = action;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ActionCollector collector = new ActionCollector(this.action, continuation);
      // Each call gets its own copy, so concurrent invocations never share an item.
      collector.item = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      ActionCollector collector = (ActionCollector) this.create(value, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      // Passing Unit as the result means throwOnFailure has no failure to rethrow on this path.
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed Result passed in is rethrown here, before the action runs.
      kotlin.ResultKt.throwOnFailure(result);
      // The item must be the store's MutablePreferences, otherwise the cast throws ClassCastException.
      MutablePreferences target = (MutablePreferences) this.item;
      this.action.invoke(target);
      return Unit.INSTANCE;
   }
}
