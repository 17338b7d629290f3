/*
 * Adapts a callable that a Handler runs at a wall-clock time to RunnableScheduledFuture. run()
 * completes a ListenableFuture made by CallbackToFutureAdapter with the callable's result or
 * exception, and each Future method delegates to that future. Delay and ordering come only from
 * triggerAtMillis.
 */
package tasks;

import android.os.Handler;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledHandlerFuture implements RunnableScheduledFuture {
    public final Callable callable;
    public final ListenableFuture future;
    public final AtomicReference pendingCompleter;
    public final long triggerAtMillis;

    public ScheduledHandlerFuture(Handler handler, long triggerAtMillis, Callable callable) {
        this.pendingCompleter = new AtomicReference(null);
        this.triggerAtMillis = triggerAtMillis;
        this.callable = callable;
        // The completer is taken through the pendingCompleter reference, which lets run() and a cancellation
        // race on getAndSet so that only one of them wins.
        this.future = CallbackToFutureAdapter.getFuture(pending -> {
            pending.addCancellationListener(() -> {
                // Winning the race here means run() has not taken the completer, so the queued
                // callback is removed and the callable never runs.
                if (this.pendingCompleter.getAndSet(null) != null) {
                    handler.removeCallbacks(this);
                }
            }, CameraXExecutors.directExecutor());
            // getFuture runs this resolver before it returns, so the completer is already stored
            // when the constructor finishes; the returned string only labels the future in its
            // toString().
            this.pendingCompleter.set(pending);
            return "HandlerScheduledFuture-" + callable;
        });
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Orders by remaining delay in milliseconds, so the task due soonest sorts first.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        // Negative once the trigger time has passed; for example, a triggerAtMillis 2500 ms ahead
        // gives 2 for SECONDS, since convert truncates.
        return timeUnit.convert(this.triggerAtMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    // Completes the future with the callable's outcome unless the completer was already taken.
    @Override
    public final void run() {
        Completer pending = (Completer) this.pendingCompleter.getAndSet(null);
        if (pending != null) {
            try {
                pending.set(this.callable.call());
            } catch (Exception e) {
                // Only exceptions from the callable are routed to the future; an Error passes out
                // of run(), and the future is not completed here.
                pending.setException(e);
            }
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(timeout, timeUnit);
    }
}
