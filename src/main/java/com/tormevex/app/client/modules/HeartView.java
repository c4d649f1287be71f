/*
 * Animates hearts rising through this layout. The handler is bound to the main looper and turns
 * each MSG_HEART message into addHeart, so hearts are added and animated on the UI thread even
 * though setRunning starts the beat on a background thread. Each heart follows a random cubic
 * curve from the bottom centre to the top edge, given to a ValueAnimator as points and played over
 * two seconds.
 */
package com.tormevex.app.client.modules;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Hearts float up from the bottom: while running, one every beat (HeartbeatTask), each along its
 * own curve (HeartPathBuilder, HeartMoveListener), and each removed when it reaches the top (HeartRemoveListener).
 */
public class HeartView extends RelativeLayout {
    /**
     * The message code the handler reacts to; it ignores any other code.
     */
    static final int MSG_HEART = 291;
    private static final int HEART_SIZE_DP = 30;
    private static final long DURATION_MS = 2000;
    private final int heartRes;
    private final Random random = new Random();
    /**
     * Volatile, so a thread other than the one calling setRunning sees the latest value.
     */
    volatile boolean running;
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HEART) {
                addHeart();
            }
        }
    };

    public HeartView(Context context, int heartRes) {
        super(context);
        this.heartRes = heartRes;
    }

    public void setRunning(boolean run) {
        // A beat thread starts only on a change from stopped to running, so repeated
        // setRunning(true) calls add no extra threads; setRunning(false) just clears the flag.
        if (run && !running) {
            running = true;
            new Thread(new HeartbeatTask(this)).start();
        } else if (!run) {
            running = false;
        }
    }

    void addHeart() {
        UpvoteAnimView heart = new UpvoteAnimView(getContext());
        heart.setDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), heartRes)));
        heart.setImageSize(HEART_SIZE_DP);
        addView(heart);
        // Clamped to at least 1, because Random.nextInt throws on 0, which is the size before the
        // first layout pass.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        float startX = width / 2f;
        HeartPathBuilder path = new HeartPathBuilder();
        path.moveTo(startX, height);
        // The control points have random x on the lower and upper thirds, and the end x lies
        // within a quarter width of centre; at width 400 the end falls between 100 and 300 at y 0.
        path.cubicTo(random.nextInt(width), height * 2 / 3f, random.nextInt(width), height / 3f, startX + (random.nextFloat() - 0.5f) * width / 2, 0);
        // ofObject uses the points as keyframes, and PathPointEvaluator is called to blend
        // neighbouring ones as the fraction advances.
        ValueAnimator animator = ValueAnimator.ofObject(new PathPointEvaluator(), path.getPoints().toArray());
        animator.addUpdateListener(new HeartMoveListener(heart));
        animator.addListener(new HeartRemoveListener(this, heart, path));
        animator.setDuration(DURATION_MS);
        animator.start();
    }
}
