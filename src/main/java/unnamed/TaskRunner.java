/*
 * Packs one int and one target object into a Runnable. run() switches on kind, casts target to the
 * type that branch expects and applies arg to it, for example as a thread priority, an icon size,
 * a focus direction or a scan generation. Three constructors fix kind at 0, 3 or 5. The (arg,
 * kind, target) constructor lets the caller choose the kind, so target must match that branch's
 * cast, or run throws ClassCastException.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import co.torvivia.tindroid.RegistrationScanFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import org.webrtc.SurfaceTextureHelper;

// Shared Runnable: kind picks the action, arg is its integer argument
public final class TaskRunner implements Runnable {
   /**
    * Read differently per kind: a priority for 0, an index for 3, an icon size for 4, a direction
    * for 5 and a generation for 6.
    */
   public final int arg;
   public final Object target;
   public final int kind;

   public TaskRunner(int priority, Runnable runnable) {
      super();
      this.kind = 0;
      this.arg = priority;
      this.target = runnable;
   }

   public TaskRunner(androidx.media3.exoplayer.a player, int index, boolean flag) {
      super();
      this.kind = 3;
      this.target = player;
      this.arg = index;
   }

   /**
    * The only constructor that can produce kinds 1, 2, 4, 6, 7, 8 or any value above them.
    */
   public TaskRunner(int arg, int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   public TaskRunner(CalendarFocusOwner owner, MaterialCalendarGridView view, int direction) {
      super();
      this.kind = 5;
      this.target = view;
      this.arg = direction;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Runnable runnable = (Runnable)this.target;
            // The priority is set on the thread running this before the wrapped runnable starts,
            // so all of its work runs at that priority, and it stays set after the runnable
            // returns.
            android.os.Process.setThreadPriority(this.arg);
            runnable.run();
            break;
         case 1:
            PlayerWrapper wrapper = ((PlayerOwner)this.target).wrapper;
            String tag = LogTag.NAME;
            PendingUpdates updates = wrapper.impl.updates;
            IntTask task = new IntTask(this.arg, 3);
            updates.getClass();
            boolean onHandlerThread;
            if (Looper.myLooper() == ((LooperHandler)updates.looperHandler).handler.getLooper()) {
               onHandlerThread = true;
            } else {
               onHandlerThread = false;
            }

            // Enforces that this branch runs on the looper of the updates handler; pendingCount is
            // changed only after the check, and the task is posted before the value is set to arg.
            Checks.checkState(onHandlerThread);
            ++updates.pendingCount;
            updates.post(new PairTask(11, updates, task));
            Integer value = (Integer)updates.value;
            updates.setValue(this.arg);
            break;
         case 2:
            ((IntReceiver)this.target).receive(this.arg);
            break;
         case 3:
            androidx.media3.exoplayer.a player = (androidx.media3.exoplayer.a)this.target;
            int trackType = ((RendererInfo)player.a[this.arg].e).trackType;
            EventReporter reporter = player.Z;
            reporter.sendEvent(reporter.currentEventTime(), 1033, new EventTask(7));
            break;
         case 4:
            MaterialButton button = (MaterialButton)this.target;
            int[] stateSet = MaterialButton.a1;
            button.setIconSize(this.arg);
            break;
         case 5:
            MaterialCalendarGridView view = (MaterialCalendarGridView)this.target;
            // Acts only while the grid has focus: arg 1 moves forward, any other non-zero value
            // moves backward, and 0 does nothing.
            if (view.hasFocus() && this.arg != 0) {
               CalendarAdapter adapter = view.b();
               int found;
               int position;
               if (this.arg == 1) {
                  // nextPosition is given firstPosition + 1, and a result of -1 falls back to
                  // firstPosition: with firstPosition 2 it is given 3, and -1 selects 2.
                  found = adapter.nextPosition(adapter.firstPosition() + 1);
                  position = found;
                  if (found == -1) {
                     position = adapter.firstPosition();
                  }
               } else {
                  // Mirror of the forward case: previousPosition is given lastPosition - 1, and -1
                  // falls back to lastPosition.
                  found = adapter.previousPosition(adapter.lastPosition() - 1);
                  position = found;
                  if (found == -1) {
                     position = adapter.lastPosition();
                  }
               }

               view.setSelection(position);
            }
            break;
         case 6:
            RegistrationScanFragment fragment = (RegistrationScanFragment)this.target;
            // Dropped when the fragment cannot show UI or its scanGeneration no longer equals arg,
            // so only a runner whose generation still matches changes the state.
            if (!fragment.canShowUi() || fragment.scanGeneration != this.arg) {
               break;
            }

            // State is set before renderResults, so the redraw shows the message with recognizing
            // off.
            fragment.recognizing = false;
            fragment.statusMessage = "没有读取成功，请从相册选择一张清晰的邀请码图片。";
            fragment.renderResults();
            break;
         case 7:
            ((java.util.function.IntConsumer)this.target).accept(this.arg);
            break;
         case 8:
            SideSheetBehavior behavior = (SideSheetBehavior)this.target;
            Reference viewRef = behavior.p;
            View sheetView;
            // The reference may be unset or cleared; in either case there is no view and z is not
            // called.
            if (viewRef != null) {
               sheetView = (View)viewRef.get();
            } else {
               sheetView = null;
            }

            if (sheetView != null) {
               behavior.z(sheetView, this.arg, false);
            }
            break;
         default:
            // Any kind not listed above, including negative values, reaches this branch and casts
            // target to SurfaceTextureHelper.
            SurfaceTextureHelper.f((SurfaceTextureHelper)this.target, this.arg);
            break;
      }
   }
}
