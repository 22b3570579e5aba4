package app.ui.handlers;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.activity.m_2;
import androidx.appcompat.app.t0_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.e2;
import androidx.core.view.e1_2;
import androidx.core.widget.g;
import androidx.customview.widget.h_2;
import androidx.lifecycle.z_2;
import androidx.viewpager2.adapter.d_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import connection.PooledConnection;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.main.MainActivity;
import elementare.frasesindiretas.presentation.splash.StartActivity;

import app.util2.AppHelpers;

import httpclient.IdleConnectionPool;
import httputil.SocketUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.WeakHashMap;

/**
 * Runs one deferred task chosen by kind. target's type depends on kind, and for kind 7 it is a
 * WeakReference.
 */
public final class DeferredTaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredTaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The weak reference lets the splash activity be collected while this task is still pending.
     */
    public DeferredTaskRunner(StartActivity activity) {
        this.kind = 7;
        this.target = new WeakReference<>(activity);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final MainActivity act = (MainActivity) this.target;
                // The ad view is rebuilt on each run and replaces everything in the container.
                // Nothing happens without a container.
                if (act.adContainer != null) {
                    act.adView = new AdView(act);
                    act.adView.setAdUnitId(act.getResources().getString(R.string.admob_banner_grande));
                    act.adContainer.removeAllViews();
                    act.adContainer.addView(act.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    int screenWidthDp = AppHelpers.getScreenWidthDp(act);
                    // Width is the screen width less 24 dp, with height capped at 250. For
                    // example, a 360 dp screen gives a 336 dp banner.
                    AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(screenWidthDp - 24, 250);
                    act.adView.setAdSize(adSize);
                    act.adView.loadAd(adRequest);
                }
                break;
            }
            case 1: {
                try {
                    m_2.k((m_2) this.target);
                } catch (IllegalStateException e) {
                    // Only these two exact messages are swallowed. Any other exception is
                    // rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException th) {
                    if (!TextUtils.equals(th.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw th;
                    }
                }
                break;
            }
            case 2: {
                t0_2 act = (t0_2) this.target;
                final Window.Callback callback = act.b;
                final Menu menu = act.r();
                final MenuBuilder mp = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                // Item-change dispatch pauses while the menu is rebuilt, and the finally block
                // resumes it even if a callback throws.
                if (mp != null) {
                    mp.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    boolean show = callback.onCreatePanelMenu(0, menu);
                    // If either callback declines, the menu is left empty.
                    if (!show || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (mp != null) {
                        mp.startDispatchingItemsChanged();
                    }
                }
                break;
            }
            case 3: {
                // One step of the list auto-scroll animation.
                g self = (g) this.target;
                e2 listView = self.g;
                androidx.core.widget.a_2 scrollerCompat = self.e;
                if (!self.s) {
                    break;
                }
                if (self.q) {
                    self.q = false;
                    long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    scrollerCompat.e = currentTimeMillis;
                    scrollerCompat.g_2 = -1L;
                    scrollerCompat.f = currentTimeMillis;
                    scrollerCompat.h = 0.5f;
                }
                // A g_2 of -1 means no end time is set. Otherwise scrolling stops once i ms have
                // passed after g_2.
                if (scrollerCompat.g_2 > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollerCompat.g_2 + scrollerCompat.i) {
                    self.s = false;
                    break;
                }
                if (!self.e()) {
                    self.s = false;
                    break;
                }
                // The list gets a single ACTION_CANCEL (action 3) the first time through.
                if (self.r) {
                    self.r = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent cancel = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // f is 0 when timing never started, so the error is reported and the task is not
                // re-posted.
                if (scrollerCompat.f == 0) {
                    com.google.firebase.c_2.x("Cannot compute scroll delta before calling start()");
                    break;
                }
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                float value = scrollerCompat.a(currentAnimationTimeMillis);
                float elapsed = (float) (currentAnimationTimeMillis - scrollerCompat.f);
                scrollerCompat.f = currentAnimationTimeMillis;
                // The factor -4v²+4v is 0 at v=0 and v=1 and peaks at 1 when v=0.5. For example,
                // v=0.5, 16 ms elapsed and d=2 scroll 32 px.
                self.u.scrollListBy((int) (((-4.0f) * value * value + (4.0f * value)) * elapsed * scrollerCompat.d));
                WeakHashMap viewAnimators = e1_2.a;
                // The task re-posts itself every frame and stops only through the breaks above.
                listView.postOnAnimation(this);
                break;
            }
            case 4: {
                h_2 self = (h_2) this.target;
                self.n(0);
                break;
            }
            case 5: {
                z_2 act = (z_2) this.target;
                final Object newValue;
                // The pending value is taken and reset to k_3 under the lock, and j runs outside
                // it.
                synchronized (act.a) {
                    newValue = act.f;
                    act.f = z_2.k_3;
                }
                ((z_2) this.target).j(newValue);
                break;
            }
            case 6: {
                ((d_2) this.target).h = false;
                ((d_2) this.target).c();
                break;
            }
            case 7: {
                StartActivity splash = ((WeakReference<StartActivity>) this.target).get();
                // The task does nothing if the activity was collected or is finishing.
                if (splash != null && !splash.isFinishing()) {
                    splash.minDelayElapsed = true;
                    // Proceeds only when no ad was requested or the ad finished, and only once,
                    // since navigated blocks a repeat.
                    if ((!splash.adRequested || splash.adCompleted) && !splash.navigated) {
                        splash.proceed();
                    }
                }
                break;
            }
            default: {
                // Evicts idle connections and sleeps until the next one is due.
                while (true) {
                    IdleConnectionPool self = (IdleConnectionPool) this.target;
                    long currentTime = System.nanoTime();
                    long waitNanos;
                    cleanup: {
                        PooledConnection longestIdle;
                        synchronized (self) {
                            long idleTimeoutNanos = Long.MIN_VALUE;
                            int runningPingers = 0;
                            int executableCallCount = 0;
                            longestIdle = null;
                            for (PooledConnection c : (ArrayDeque<PooledConnection>) self.connections) {
                                // Connections in use are only counted, so only idle ones compete
                                // for eviction.
                                if (self.pruneAndGetAllocationCount(c, currentTime) > 0) {
                                    executableCallCount++;
                                    continue;
                                }
                                runningPingers++;
                                long idleDurationNanos = currentTime - c.idleAtNanos;
                                if (idleDurationNanos > idleTimeoutNanos) {
                                    idleTimeoutNanos = idleDurationNanos;
                                    longestIdle = c;
                                }
                            }
                            waitNanos = self.keepAliveDurationNs;
                            // The longest-idle connection is evicted once its idle time reaches
                            // keepAliveDurationNs or idle connections exceed the max. Otherwise
                            // the task waits for that time to arrive; with a 5 min keep-alive and
                            // 2 min idle, it waits 3 min.
                            if (idleTimeoutNanos < waitNanos && runningPingers <= self.maxIdleConnections) {
                                if (runningPingers > 0) {
                                    waitNanos -= idleTimeoutNanos;
                                    break cleanup;
                                }
                                if (executableCallCount > 0) {
                                    break cleanup;
                                }
                                // With no connections at all, the task clears cleanupRunning and
                                // ends.
                                self.cleanupRunning = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            // The connection is removed under the lock and closed outside it. A
                            // wait of 0 rescans at once.
                            self.connections.remove(longestIdle);
                        }
                        SocketUtils.closeQuietly(longestIdle.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // wait takes whole ms plus leftover ns, so 2,500,000 ns becomes 2 ms and
                        // 500,000 ns.
                        long millis = waitNanos / 1000000L;
                        waitNanos -= 1000000L * millis;
                        synchronized ((IdleConnectionPool) this.target) {
                            try {
                                ((IdleConnectionPool) this.target).wait(millis, (int) waitNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            }
        }
    }
}
