/*
 * Moves one observer map entry toward the registry's target state, one lifecycle event at a time:
 * kind 0 moves it down, and every other kind moves it up. Each step checks the registry again, so
 * the loop stops when the state reaches the target, when the registry is handling an event, or
 * when the key has left the observer map. During each dispatch a state is pushed onto the
 * registry's parentStates and popped afterwards. It returns Unit when it finishes normally and
 * null after reporting that no event exists.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LifecycleStateSync implements Function1 {
   public final int kind;
   public final StateRegistry registry;
   public final ObserverEvent owner;

   public LifecycleStateSync(StateRegistry registry, ObserverEvent owner, int kind) {
      this.kind = kind;
      this.registry = registry;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object entryObject) {
      Object unit = Unit.INSTANCE;
      Map.Entry entry = (Map.Entry) entryObject;
      switch (this.kind) {
         case 0: {
            ObserverKey key = (ObserverKey) entry.getKey();
            ObserverWithState statefulObserver = (ObserverWithState) entry.getValue();

            // Step the observer down one state at a time until it reaches the target state
            while (true) {
               // A positive compareTo means the observer is still above the target; for example,
               // RESUMED with target CREATED dispatches ON_PAUSE, then ON_STOP.
               if (statefulObserver.state.compareTo(this.registry.targetState) > 0 && !this.registry.handlingEvent) {
                  ObserverMap observerMap = this.registry.observerMap;
                  // An observer removed during an earlier dispatch is not moved any further.
                  if (!observerMap.delegate.contains(key)) {
                     return unit;
                  }

                  Lifecycle.Event prevEvent = Lifecycle.Event.downFrom(statefulObserver.state);
                  if (prevEvent == null) {
                     ErrorUtils.invalidState(statefulObserver.state, "no event down from ");
                     return null;
                  }

                  ArrayList parentStates = this.registry.parentStates;
                  // Down steps push the event's target state, while up steps push the state held
                  // before the event.
                  parentStates.add(prevEvent.getTargetState());
                  statefulObserver.dispatchEvent(this.owner, prevEvent);
                  ListUtils.removeLast(parentStates);
                  continue;
               }

               return unit;
            }
         }
         default: {
            ObserverKey key = (ObserverKey) entry.getKey();
            ObserverWithState statefulObserver = (ObserverWithState) entry.getValue();

            // Step the observer up one state at a time until it reaches the target state
            while (true) {
               // A negative compareTo means the observer is still below the target; for example,
               // INITIALIZED with target STARTED dispatches ON_CREATE, then ON_START.
               if (statefulObserver.state.compareTo(this.registry.targetState) < 0 && !this.registry.handlingEvent) {
                  ObserverMap observerMap = this.registry.observerMap;
                  if (!observerMap.delegate.contains(key)) {
                     return unit;
                  }

                  ArrayList parentStates = this.registry.parentStates;
                  parentStates.add(statefulObserver.state);
                  Lifecycle.Event nextEvent = Lifecycle.Event.upFrom(statefulObserver.state);
                  if (nextEvent == null) {
                     ErrorUtils.invalidState(statefulObserver.state, "no event up from ");
                     return null;
                  }

                  statefulObserver.dispatchEvent(this.owner, nextEvent);
                  ListUtils.removeLast(parentStates);
                  continue;
               }

               return unit;
            }
         }
      }
   }
}
