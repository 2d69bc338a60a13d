/*
 * Runs one small action picked by a kind byte fixed at construction, applied to a target held as
 * Object and cast to the type that kind expects. The cases cover running a worker, completing
 * sign-in and sign-out, rebuilding a toolbar menu, starting batched RecyclerView item animations,
 * fading a scrollbar, auto-scrolling a list, delivering a pending LiveData value, migrating and
 * backfilling preferences, and draining a reference queue. Any kind outside 0 to 28 runs the
 * target as a QueuedTask. Kind 2 reposts this same instance every animation frame, and kind 0
 * never returns.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ekn.gruzer.gaugelibrary.HalfGauge;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.Utilities.App;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ActionRunnable implements Runnable {
  public final byte kind;
  /**
   * Every case casts this, so constructing an instance with a kind and a target of the wrong type
   * fails with ClassCastException only when run() executes.
   */
  public final Object target;

  public ActionRunnable(Object t, byte w) {
    kind = w;
    target = t;
  }

  @Override
  public void run() {
    switch (kind) {
      case 28 -> {
        final BackgroundWorker worker = (BackgroundWorker) target;
        Thread.currentThread();
        worker.runTask();
      }
      // Completes the session's callback with a ConnectionOutcome built from 4 and two nulls.
      case 27 -> ((SignInSession) target).callback.onResult(new ConnectionOutcome(4, null, null));
      case 26 -> {
        final ApiClient client = ((ApiConnection) ((SignOutTask) target).connection).client;
        // The disconnect reason starts with the client's runtime class name, followed by "
        // disconnecting because it was signed out."
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
      }
      case 25 -> {
        ((ApiConnection) target).handleUpdate();
      }
      case 24 -> {
        // A cancelled PendingIntent only prints its stack trace; run() still returns normally.
        try {
          ((PendingIntent) target).send();
        } catch (PendingIntent.CanceledException e) {
          e.printStackTrace();
        }
      }
      case 23 -> ((DragHelper) target).setDragState(0);
      case 22 -> {
        final ToolbarMenuHost actionBar = (ToolbarMenuHost) target;

        final Window.Callback callback = actionBar.windowCallback;
        final Menu menu = actionBar.getMenu();

        final DispatchingMenu menuBuilder = menu instanceof DispatchingMenu ? (DispatchingMenu) menu : null;

        if (menuBuilder != null) {
          // Item updates stay paused while the menu is cleared and refilled; the finally block
          // resumes them even if a callback throws, so the menu is never left paused.
          menuBuilder.pauseItemUpdates();
        }
        try {
          menu.clear();

          // onPreparePanel runs only if onCreatePanelMenu returned true; if either returns false,
          // the menu is cleared again so no partly built items stay.
          if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
            menu.clear();
          }
        } finally {
          if (menuBuilder != null) {
            menuBuilder.resumeItemUpdates();
          }
        }
      }
      case 21 -> ((Toolbar) target).showOverflowMenu();
      case 20 -> {
        final View editText = ((TextInputLayout) target).endLayout.endIconView;
        // The click goes through the end icon view, then jumpDrawablesToCurrentState skips the
        // drawable state animation.
        editText.performClick();
        editText.jumpDrawablesToCurrentState();
      }
      case 19 -> ((StaggeredGridLayoutManager) target).checkForGaps();
      case 18 -> {
        final SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) target;
        // The keyboard is requested only if a request was left pending, and the flag is cleared so
        // the request is made once.
        if (autoComplete.mHasPendingShowSoftInputRequest) {
          ((InputMethodManager) autoComplete.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
              .showSoftInput(autoComplete, 0);
          autoComplete.mHasPendingShowSoftInputRequest = false;
        }
      }
      case 17 -> {
        final PagerEntry pager = (PagerEntry) target;
        pager.host.handle(pager);
      }
      case 16 -> {
        final RecyclerView recyclerView = (RecyclerView) target;
        if (recyclerView.mItemAnimator != null) {
          final ItemChangeAnimator defaultItemAnimator = (ItemChangeAnimator) recyclerView.mItemAnimator;

          final long removeDuration = defaultItemAnimator.removeDuration;
          final boolean removalsPending = !defaultItemAnimator.pendingRemovals.isEmpty();
          final boolean movesPending = !defaultItemAnimator.pendingMoves.isEmpty();
          final boolean changesPending = !defaultItemAnimator.pendingChanges.isEmpty();
          final boolean additionsPending = !defaultItemAnimator.pendingAdditions.isEmpty();
          // Removals start at once; moves and changes wait removeDuration when there are removals;
          // additions wait for removals plus the longer of moves and changes.
          if (removalsPending || movesPending || additionsPending || changesPending) {
            // first, run removals.
            final int removalCount = defaultItemAnimator.pendingRemovals.size();
            for (int index = 0; index < removalCount; index++) {
              final ItemHolder holder = (ItemHolder) defaultItemAnimator.pendingRemovals.get(index);
              final View view = holder.itemView;
              final ViewPropertyAnimator animation = view.animate();
              // Each holder is added to removeAnimations before its fade to alpha 0 starts, and
              // the listener receives the holder, animation and view.
              defaultItemAnimator.removeAnimations.add(holder);
              animation.setDuration(removeDuration).alpha(0).setListener(
                  new RemoveAnimationListener(defaultItemAnimator, holder, animation, view)).start();
            }
            defaultItemAnimator.pendingRemovals.clear();

            // next, move items
            if (movesPending) {
              // Pending moves are copied into a new list registered in movesList before the
              // pending list is cleared, so the batch keeps its items after pendingMoves is
              // reused.
              final ArrayList<MoveInfo> moves = new ArrayList<>();
              moves.addAll(defaultItemAnimator.pendingMoves);
              defaultItemAnimator.movesList.add(moves);
              defaultItemAnimator.pendingMoves.clear();

              final PendingBatchRunner mover = new PendingBatchRunner(defaultItemAnimator, moves, (byte) 0);
              if (removalsPending) {
                // The delayed runner is posted on the first moved item's view; moves is non-empty
                // here because movesPending was true.
                final View view = moves.get(0).holder.itemView;
                final WeakHashMap<?, ?> animators = ViewSupport.animatorMap;
                view.postOnAnimationDelayed(mover, removeDuration);
              } else {
                mover.run();
              }
            }

            // next, change items
            if (changesPending) {
              final ArrayList<ChangeInfo> changes = new ArrayList<>();
              changes.addAll(defaultItemAnimator.pendingChanges);
              defaultItemAnimator.changesList.add(changes);
              defaultItemAnimator.pendingChanges.clear();

              // Changes follow the same copy, register, clear and post steps as moves, run by a
              // BatchRunnable of kind 5.
              final BatchRunnable changer = new BatchRunnable(defaultItemAnimator, changes, (byte) 5, false);
              if (removalsPending) {
                final View view = changes.get(0).oldHolder.itemView;
                final WeakHashMap<?, ?> animators = ViewSupport.animatorMap;
                view.postOnAnimationDelayed(changer, removeDuration);
              } else {
                changer.run();
              }
            }

            // next, add
            if (additionsPending) {
              final ArrayList<ItemHolder> additions = new ArrayList<>();
              additions.addAll(defaultItemAnimator.pendingAdditions);
              defaultItemAnimator.additionsList.add(additions);
              defaultItemAnimator.pendingAdditions.clear();

              final PendingBatchRunner adder = new PendingBatchRunner(defaultItemAnimator, additions, (byte) 1);
              if (removalsPending || movesPending || changesPending) {
                final long removeDelay = removalsPending ? removeDuration : 0;
                final long moveDelay = movesPending ? defaultItemAnimator.moveDuration : 0;
                final long changeDelay = changesPending ? defaultItemAnimator.changeDuration : 0;
                // Worked example: with removeDuration 120, moveDuration 250 and changeDuration 200
                // all pending, additions wait 120 + max(250, 200) = 370 ms.
                final long totalDelay = removeDelay + Math.max(moveDelay, changeDelay);
                final View view = additions.get(0).itemView;
                final WeakHashMap<?, ?> animators = ViewSupport.animatorMap;
                view.postOnAnimationDelayed(adder, totalDelay);
              } else {
                adder.run();
              }
            }
          }
        }
        // This is reset whether or not an animator was present, so another animator run can be
        // posted later.
        recyclerView.mPostedAnimatorRunner = false;
      }
      case 15 -> {
        final MainActivity activity = ((ActivityListener) ((CallbackWrapper) target).listener).activity;
        final boolean started = MainActivity.started;
        activity.refresh();
      }
      case 14 -> ((View) target).setVisibility(View.GONE);
      case 13 -> {
        final MainActivity activity = (MainActivity) ((ActivityRef) target).activity;
        if (!activity.isFinishing()) {
          final boolean started = MainActivity.started;
          // The state is applied only while the activity is not finishing, and only when the
          // current state differs from the one last applied.
          if (activity.currentState() != activity.appliedState) {
            activity.applyState();
          }
        }
      }
      case 12 -> {
        final Object inputData;
        //noinspection rawtypes
        synchronized (((LiveData) target).mDataLock) {
          inputData = ((LiveData) target).mPendingData;
          ((LiveData) target).mPendingData = LiveData.NOT_SET;
        }
        //noinspection unchecked,rawtypes
        ((LiveData) target).setValue(inputData);
      }
      case 11 -> ((AlertDialog) target).setCancelable(true);
      case 10 -> ((HalfGauge) target).invalidate();
      case 9 -> {
        Log.i("FullScreenAds", "App open ad not ready in time; owed for this open");
        ((AdFallback) target).run();
      }
      case 8 -> ((Refresher) target).refresh(true);
      case 7 -> {
        ScrollBarDragger scrollBarDragger = (ScrollBarDragger) target;
        // update runs only while an anchor is set.
        if (scrollBarDragger.anchor != null) {
          scrollBarDragger.update();
        }
      }
      case 6 -> {
        ScrollbarFader anim = (ScrollbarFader) target;
        ValueAnimator animator = anim.animator;
        // State 0 or any unknown state leaves things as they are. State 1 cancels the running
        // animator and falls into state 2, and both then mark state 3 and animate from the current
        // value to 0 over 500 ms.
        switch (anim.animationState) {
          case 0:
          default:
            return;

          case 1:
            animator.cancel();
            // Nobreak

          case 2:
            anim.animationState = 3;
            // getAnimatedValue is cast to Float, so the animator must already hold float values.
            animator.setFloatValues(((Float) animator.getAnimatedValue()).floatValue(), 0.0f);
            animator.setDuration(500L);
            animator.start();
        }
      }
      case 5 -> {
        final DropDownList view = (DropDownList) target;
        // clickAnimation is cleared before the drawable state is refreshed, so the refresh sees no
        // pending click animation.
        view.clickAnimation = null;
        view.drawableStateChanged();
      }
      case 4 -> {
        final DialogHost fragment = (DialogHost) target;
        fragment.dismissListener.onDismiss(fragment.dialog);
      }
      case 3 -> {
        final SettleTracker bottomSheetHelper = (SettleTracker) target;
        // The flag is reset first so that a new settle runnable can be posted from the calls
        // below. While the drag helper is still settling, settling continues toward targetState;
        // otherwise, if state is 2, the state becomes targetState.
        bottomSheetHelper.runnablePosted = false;
        if (((BottomSheetBehavior) bottomSheetHelper.behavior).viewDragHelper != null && ((BottomSheetBehavior) bottomSheetHelper.behavior).viewDragHelper.continueSettling()) {
          bottomSheetHelper.continueSettlingToState(bottomSheetHelper.targetState);
        } else if (((BottomSheetBehavior) bottomSheetHelper.behavior).state == 2) {
          ((BottomSheetBehavior) bottomSheetHelper.behavior).setStateInternal(bottomSheetHelper.targetState);
        }
      }
      case 2 -> {
        final ListAutoScroller autoScroller = (ListAutoScroller) target;

        final DropDownList listView = autoScroller.listView;
        final RampScroller mScroller = autoScroller.scroller;

        // Nothing happens unless animating; the scroller stops once the ramp-down is over or
        // shouldAnimate() is false, and otherwise scrolls one step and reposts.
        if (autoScroller.animating) {
          if (autoScroller.needsReset) {
            autoScroller.needsReset = false;

            // Restart the ramp from the current time.
            final long startTime = mScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
            // A stopTime of -1 means no stop has been requested; the ramp restarts with start and
            // delta times at now and stopValue 0.5.
            mScroller.stopTime = -1L;
            mScroller.deltaTime = startTime;
            mScroller.stopValue = 0.5F;
          }
          // && binds tighter than ||, so the ramp-down test needs a positive stopTime, and
          // shouldAnimate() alone can also end the animation.
          if (mScroller.stopTime > 0L
              && AnimationUtils.currentAnimationTimeMillis() > mScroller.stopTime + mScroller.rampDownDuration
              || !autoScroller.shouldAnimate()) {
            autoScroller.animating = false;
          } else {
            if (autoScroller.needsCancel) {
              autoScroller.needsCancel = false;

              // Send a cancel event to get out of press state.
              final long eventTime = SystemClock.uptimeMillis();
              // One ACTION_CANCEL at (0, 0) is sent per needsCancel so the list leaves its press
              // state; the event is recycled after dispatch.
              final MotionEvent event =
                  MotionEvent.obtain(
                      eventTime,
                      eventTime,
                      MotionEvent.ACTION_CANCEL,
                      0.0f,
                      0.0f,
                      0);

              listView.onTouchEvent(event);
              event.recycle();
            }

            // A deltaTime of 0 means the ramp was never started, so no elapsed time can be
            // measured.
            if (mScroller.deltaTime == 0L) {
              throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            final float value = mScroller.valueAt(currentTime);
            final long elapsedSinceDelta = currentTime - mScroller.deltaTime;
            mScroller.deltaTime = currentTime;

            // The factor 4v - 4v² is 0 at v = 0 or 1 and peaks at 1 when v = 0.5. For example, v =
            // 0.5, 16 ms elapsed and targetVelocity 2 give 16 * 1 * 2 = 32; the cast truncates
            // toward zero.
            final int scrollDelta =
                (int) (elapsedSinceDelta * (value * 4.0F + -4.0F * value * value) * mScroller.targetVelocity);

            autoScroller.scrollTarget.scrollListBy(scrollDelta);
            final WeakHashMap<?, ?> animators = ViewSupport.animatorMap;
            // Reposting this instance runs the next scroll step on the next animation frame.
            listView.postOnAnimation(this);
          }
        }
      }
      case 1 -> {
        Context context = (App) target;
        final DefaultValue defaults = Defaults.VALUE;

        final SharedPreferences BC_prefs = context.getApplicationContext().getSharedPreferences("BatteryCalibration", Context.MODE_PRIVATE);
        // calc_version defaults to 1; below 2, the "SharedPreferences" file is cleared and 2 is
        // stored, so the wipe happens only once.
        final int calcVersion = BC_prefs.getInt("calc_version", 1);
        if (calcVersion < 2) {
          final SharedPreferences.Editor editor1 = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
          editor1.clear();
          editor1.apply();
          BC_prefs.edit().putInt("calc_version", 2).apply();
        }

        context = ((App) target);

        // The profile is backfilled only when user_id is set and both profile_name and
        // profile_email are empty; the account is read while holding the store's lock.
        if (!context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("user_id", "").isEmpty() &&
                context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("profile_name", "").isEmpty() &&
                context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("profile_email", "").isEmpty()) {

          final SignInStore h = SignInStore.getInstance(context);
          GoogleSignInAccount acc;
          synchronized (h) {
            acc = (GoogleSignInAccount) h.account;
          }
          if (acc != null) {
            // Keeps user_id as it was and fills profile_name, profile_email and profile_photo from
            // the account, writing "" for each null value.
            context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putString("user_id", context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("user_id", ""))
                    .putString("profile_name", acc.o == null ? "" : acc.o)
                    .putString("profile_email", acc.n == null ? "" : acc.n)
                    .putString("profile_photo", acc.p == null ? "" : acc.p.toString())
                    .apply();
          }
        }

      }
      case 0 -> {
        ReferenceCleaner cleaner = (ReferenceCleaner) target;

        // The loop blocks on the queue and cleans each reference as it is dequeued, until the
        // thread is interrupted.
        while (true) {
          try {
            cleaner.clean((CleanableReference) (((ReferenceQueue<?>) cleaner.queue).remove()));
          } catch (InterruptedException e) {
            // Restore the interrupt flag and stop: a further remove() would throw at once.
            Thread.currentThread().interrupt();
            return;
          }
        }
      }
      // Any kind without its own case runs the target's perform().
      default -> ((QueuedTask) target).perform();
    }
  }
}
