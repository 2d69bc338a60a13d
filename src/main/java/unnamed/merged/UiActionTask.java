package unnamed;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ekn.gruzer.gaugelibrary.HalfGauge;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import dev.km.android.chargemeter.Activities.MainActivity;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Runnable whose action is chosen by variant; payload must be of the type each case casts it to,
 * or a ClassCastException follows.
 */
public final class UiActionTask implements Runnable {
   public final Object payload;
   public final byte variant;
   public UiActionTask(Object payload, byte variant) {
      this.variant = variant;
      this.payload = payload;
   }
   @Override
   public final void run() {
      switch (this.variant) {
         case 0: {
            AdConfig conf = (AdConfig) this.payload;
            // Drains collected references until the thread is interrupted.
            while (true) {
               try {
                  // remove() blocks until a reference is queued.
                  conf.cleanUp((TrackedReference) ((ReferenceQueue) conf.referenceQueue).remove());
               } catch (InterruptedException e) {
                  // Restores the interrupt flag so callers can still see it, then stops draining.
                  Thread.currentThread().interrupt();
                  return;
               }
            }
         }
         case 1: {
            AutoScroller helper = (AutoScroller) this.payload;
            PopupListView target = helper.targetList;
            ScrollRamp ramp = helper.ramp;
            // On the first frame after a start, the ramp is reset so timing begins now.
            if (helper.animating) {
               if (helper.needsReset) {
                  helper.needsReset = false;
                  long start = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                  ramp.stopTime = -1L;
                  ramp.deltaTime = start;
                  ramp.stopValue = 0.5F;
               }
               // Stops once ramp-down has ended or scrolling is no longer wanted; otherwise the
               // task reposts itself each frame.
               if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !helper.shouldAnimate()) {
                  helper.animating = false;
               } else {
                  if (helper.needsCancel) {
                     helper.needsCancel = false;
                     long uptimeMillis = SystemClock.uptimeMillis();
                     // Action 3 is ACTION_CANCEL, sent once so the list drops its touch state
                     // before scrolling.
                     MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                     target.onTouchEvent(event);
                     event.recycle();
                  }
                  // A deltaTime of 0 means the ramp was never started, so no elapsed time can be
                  // taken.
                  if (ramp.deltaTime == 0L) {
                     throw new RuntimeException("Cannot compute scroll delta before calling start()");
                  }
                  long now = AnimationUtils.currentAnimationTimeMillis();
                  float value = ramp.valueAt(now);
                  long elapsed = now - ramp.deltaTime;
                  ramp.deltaTime = now;
                  // The factor 4v - 4v² peaks at 1 for v = 0.5; for example v = 0.25 gives 0.75 of
                  // velocityY per millisecond elapsed.
                  int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * ramp.velocityY);
                  helper.listView.scrollListBy(delta);
                  WeakHashMap animators = ViewHelpers.animatorMap;
                  target.postOnAnimation(this);
               }
            }
            return;
         }
         case 2: {
            SettleTracker tracker = (SettleTracker) this.payload;
            // Cleared first so the tracker can be posted again while settling continues.
            tracker.posted = false;
            BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
            DragHelper viewDragHelper = behavior.Q;
            if (viewDragHelper != null && viewDragHelper.continueSettling()) {
               tracker.continueSettlingTo(tracker.targetState);
            } else if (behavior.P == 2) {
               behavior.O(tracker.targetState);
            }
            return;
         }
         case 3:
            ((DialogScreen) this.payload).dismissListener.onDismiss(((DialogScreen) this.payload).dialog);
            return;
         case 4:
            ((PopupListView) this.payload).hoverResolver = null;
            ((PopupListView) this.payload).drawableStateChanged();
            return;
         case 5: {
            ScrollbarFader fader = (ScrollbarFader) this.payload;
            ValueAnimator animator = fader.fadeAnimator;
            byte state = fader.animationState;
            // Only states 1 and 2 start a fade-out; state 1 cancels the running animation first.
            if (state != 1) {
               if (state != 2) {
                  return;
               }
            } else {
               animator.cancel();
            }
            fader.animationState = 3;
            // Fades from the current value to 0 over 500 ms, in state 3.
            animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
            animator.setDuration(500L);
            animator.start();
            return;
         }
         case 6:
            if (((StackScreen) this.payload).pendingTransition != null) {
               ((StackScreen) this.payload).startPendingTransition();
            }
            return;
         case 7:
            ((StackController) this.payload).executePending(true);
            return;
         case 9:
            ((HalfGauge) this.payload).invalidate();
            return;
         case 10:
            ((DialogController) this.payload).dialog.setCancelable(true);
            return;
         case 11: {
            Object pending;
            // The pending value is taken and reset under the lock so each posted value is
            // delivered once.
            synchronized (((LiveData) this.payload).mDataLock) {
               pending = ((LiveData) this.payload).mPendingData;
               ((LiveData) this.payload).mPendingData = LiveData.NOT_SET;
            }

            ((LiveData) this.payload).setValue(pending);
            return;
         }
         case 12: {
            MainActivity act = (MainActivity) ((ActivityCallback) this.payload).owner;
            if (!act.isFinishing()) {
               boolean running = MainActivity.running;
               // The mode is re-applied only when it differs and the activity is still live.
               if (act.currentMode() != act.appliedMode) {
                  act.applyMode();
               }
            }
            return;
         }
         case 13: {
            Context context = (Context) this.payload;
            InitCompletionListener listener = new InitCompletionListener();
            AdsInitializer initializer = AdsInitializer.getInstance();
            Object lock = initializer.lock;
            synchronized (lock) {
               // While init is in progress, the listener joins the queue; once done, listeners are
               // notified directly.
               if (initializer.initializing) {
                  initializer.listeners.add(listener);
                  return;
               }
               if (initializer.initialized) {
                  initializer.notifyListeners();
                  return;
               }
               // Set under the lock so only one caller starts initialization.
               initializer.initializing = true;
               initializer.listeners.add(listener);
            }
            if (context != null) {
               Object settingLock = initializer.settingLock;
               synchronized (settingLock) {
                  try {
                     if (false) {
                        throw (RemoteException) null;
                     }
                     initializer.createSettingManager(context);
                     SettingManagerService manager = initializer.settingManager;
                     if (manager != null) {
                        manager.setInitListener(new InitStatusListener(initializer, (byte) 1));
                        initializer.settingManager.setAdapterCreator(new AdapterCreator());
                     }
                  } catch (RemoteException e) {
                     AdsLog.error("MobileAdsSettingManager initialization failed", e);
                  }
                  AdsFlags.initialize(context);
                  backgroundInit: {
                     // Background init needs both the switch and the runtime flag; otherwise init
                     // runs on the single-thread pool or here.
                     if ((Boolean) InitSwitches.background.value()) {
                        Flag flag = AdsFlags.BACKGROUND_INIT;
                        if ((Boolean) AdsRuntime.instance.flags.get(flag)) {
                           AdsLog.info("Initializing on bg thread");
                           ThreadPools.clientPool.execute(new InitTask(initializer, (byte) 1));
                           break backgroundInit;
                        }
                     }
                     if ((Boolean) InitSwitches.singleThread.value()) {
                        Flag flag = AdsFlags.BACKGROUND_INIT;
                        if ((Boolean) AdsRuntime.instance.flags.get(flag)) {
                           ThreadPools.clientSingle.execute(new InitTask(initializer, (byte) 0));
                        } else {
                           AdsLog.info("Initializing on calling thread");
                           initializer.initializeNow();
                        }
                     } else {
                        AdsLog.info("Initializing on calling thread");
                        initializer.initializeNow();
                     }
                  }
                  // Preloaders are created after init is started on whichever path was chosen.
                  initializer.interstitialLoader = new AdPreloader(context, AdKind.INTERSTITIAL);
                  initializer.rewardedLoader = new AdPreloader(context, AdKind.REWARDED);
                  initializer.appOpenLoader = new AdPreloader(context, AdKind.APP_OPEN_AD);
               }
            } else {
               // A null context fails after initializing is already set to true.
               Checks.fail("Context cannot be null.");
            }
            return;
         }
         case 14:
            ((ViewRef) this.payload).view.setVisibility(8);
            return;
         case 15: {
            MainActivity activity = ((ActivityListener) ((CallbackHolder) this.payload).target).activity;
            boolean running = MainActivity.running;
            activity.refreshUi();
            return;
         }
         case 16: {
            RecyclerView recycler = (RecyclerView) this.payload;
            ItemAnimatorBase itemAnimator = recycler.mItemAnimator;
            if (itemAnimator != null) {
               FadeItemAnimator animator = (FadeItemAnimator) itemAnimator;
               long removeDuration = animator.removeDuration;
               ArrayList removals = animator.pendingRemovals;
               boolean noRemovals = removals.isEmpty();
               ArrayList moves = animator.pendingMoves;
               boolean noMoves = moves.isEmpty();
               ArrayList changes = animator.pendingChanges;
               boolean noChanges = changes.isEmpty();
               ArrayList additions = animator.pendingAdditions;
               boolean noAdditions = additions.isEmpty();
               // Removals start at once; moves and changes wait for the remove duration when there
               // were removals.
               if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                  int size = removals.size();
                  int index = 0;
                  while (index < size) {
                     Object item = removals.get(index);
                     index++;
                     ItemHolder holder = (ItemHolder) item;
                     View view = holder.itemView;
                     ViewPropertyAnimator propertyAnimator = view.animate();
                     animator.removeAnimations.add(holder);
                     propertyAnimator.setDuration(removeDuration).alpha(0.0F).setListener(new RemoveAnimationListener(animator, holder, propertyAnimator, view)).start();
                  }
                  removals.clear();
                  if (!noMoves) {
                     ArrayList list = new ArrayList<>();
                     list.addAll(moves);
                     animator.movesList.add(list);
                     moves.clear();
                     PendingListRunner mover = new PendingListRunner(animator, list, (byte) 0);
                     if (!noRemovals) {
                        View view = ((MoveInfo) list.get(0)).holder.itemView;
                        WeakHashMap animators = ViewHelpers.animatorMap;
                        view.postOnAnimationDelayed(mover, removeDuration);
                     } else {
                        mover.run();
                     }
                  }
                  if (!noChanges) {
                     ArrayList list = new ArrayList<>();
                     list.addAll(changes);
                     animator.changesList.add(list);
                     changes.clear();
                     VariantTask changer = new VariantTask(animator, list, (byte) 5, false);
                     if (!noRemovals) {
                        View view = ((ChangeInfo) list.get(0)).oldHolder.itemView;
                        WeakHashMap animators = ViewHelpers.animatorMap;
                        view.postOnAnimationDelayed(changer, removeDuration);
                     } else {
                        changer.run();
                     }
                  }
                  if (!noAdditions) {
                     ArrayList list = new ArrayList<>();
                     list.addAll(additions);
                     animator.additionsList.add(list);
                     additions.clear();
                     PendingListRunner adder = new PendingListRunner(animator, list, (byte) 1);
                     if (noRemovals && noMoves && noChanges) {
                        adder.run();
                     } else {
                        long removeDelay = noRemovals ? 0L : removeDuration;
                        // Additions wait for removals plus the longer of move and change; for
                        // example 120 + max(250, 0) = 370 ms.
                        long totalDelay = Math.max(!noMoves ? animator.moveDuration : 0L, !noChanges ? animator.changeDuration : 0L) + removeDelay;
                        View view = ((ItemHolder) list.get(0)).itemView;
                        WeakHashMap animators = ViewHelpers.animatorMap;
                        view.postOnAnimationDelayed(adder, totalDelay);
                     }
                  }
               }
            }
            // Cleared so a new animator run can be posted.
            recycler.mPostedAnimatorRunner = false;
            return;
         }
         case 17: {
            QueuedRequest request = (QueuedRequest) this.payload;
            request.queue.process(request);
            return;
         }
         case 18: {
            SearchView.SearchAutoComplete field = (SearchView.SearchAutoComplete) this.payload;
            // The flag is cleared only after the keyboard request is made.
            if (field.mHasPendingShowSoftInputRequest) {
               ((InputMethodManager) field.getContext().getSystemService("input_method")).showSoftInput(field, 0);
               field.mHasPendingShowSoftInputRequest = false;
            }
            return;
         }
         case 19:
            ((StaggeredGridLayoutManager) this.payload).checkForGaps();
            return;
         case 20: {
            // Presumably the end icon view; clicked then its drawable state is snapped to current.
            View pw = ((TextInputLayout) this.payload).m.q;
            pw.performClick();
            pw.jumpDrawablesToCurrentState();
            return;
         }
         case 21:
            ((Toolbar) this.payload).showOverflowMenu();
            return;
         case 22: {
            Window.Callback cbs = ((PanelActionBar) this.payload).windowCallback;
            Menu menu = ((PanelActionBar) this.payload).panelMenu();
            PanelMenu sm;
            if (menu instanceof PanelMenu) {
               sm = (PanelMenu) menu;
            } else {
               sm = null;
            }

            if (sm != null) {
               // Updates are paused while the menu is rebuilt and always resumed by finally, even
               // on an exception.
               sm.pauseUpdates();
            }

            try {
               menu.clear();
               // If either callback declines, the menu is left empty.
               if (!cbs.onCreatePanelMenu(0, menu) || !cbs.onPreparePanel(0, null, menu)) {
                  menu.clear();
               }
            }
            finally {
               if (sm != null) {
                  sm.resumeUpdates();
               }
            }
            return;
         }
         case 23:
            ((DragHelper) this.payload).setDragState(0);
            return;
         case 25:
            ((ApiConnection) this.payload).complete();
            return;
         case 26: {
            ApiClient client = ((ApiConnection) ((ConsentInfo) this.payload).connection).client;
            client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
            return;
         }
         case 27:
            ((SignInTask) this.payload).callback.onResult(new ConnectionStatus(4, null, null));
            return;
         case 28: {
            WorkerClient worker = (WorkerClient) this.payload;
            Thread.currentThread();
            worker.onWorkerThread();
            return;
         }
         default:
            ((CleanupTarget) this.payload).cleanup();
            return;
      }
   }
}
