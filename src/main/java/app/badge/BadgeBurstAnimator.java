/*
 * Turns a bitmap into a grid of coloured circles that jitter and shrink to nothing over half a
 * second, then resets the badge view that owns it. The constructor samples the bitmap into
 * particles and registers two listeners. On each frame the update listener invalidates the view so
 * it redraws, or cancels the animation once the view is gone or hidden. draw paints every particle
 * at the current animated fraction onto a given canvas. When the animation ends, by finishing or
 * by being cancelled, the view's reset is called.
 */
package app.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.util.Random;

import q.rorbin.badgeview.QBadgeView;

/**
 * BadgeBurstAnimator
 * 消除爆破动画
 */
public class BadgeBurstAnimator extends ValueAnimator {

    /**
     * Held weakly, so a running animation does not keep the view from being collected; both
     * listeners check for null before use.
     */
    public WeakReference<QBadgeView> badgeView;
    /**
     * Rows by columns, as built by createParticles.
     */
    public Particle[][] particles;

    public BadgeBurstAnimator(Bitmap bitmap, PointF center, QBadgeView badgeView) {
        this.badgeView = new WeakReference<>(badgeView);
        // The fraction from 0 to 1 becomes the progress passed to Particle.draw, which shrinks
        // each radius linearly to zero by the end.
        setFloatValues(0.0f, 1.0f);
        setDuration(500);
        // createParticles recycles the bitmap, so the caller must not use it after this
        // constructor returns.
        particles = createParticles(bitmap, center);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                QBadgeView bv = BadgeBurstAnimator.this.badgeView.get();
                if (bv == null || !bv.isShown()) {
                    // Cancelling a ValueAnimator also delivers onAnimationEnd, so reset still runs
                    // if the view is alive but no longer shown.
                    BadgeBurstAnimator.this.cancel();
                } else {
                    bv.invalidate();
                }
            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                QBadgeView bv = BadgeBurstAnimator.this.badgeView.get();
                if (bv != null) {
                    bv.reset();
                }
            }
        });
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < particles.length; i++) {
            for (int j = 0; j < particles[i].length; j++) {
                // The fraction is read once per particle, so all particles in one frame share the
                // same progress.
                particles[i][j].draw(
                        Float.parseFloat(getAnimatedValue().toString()),
                        canvas);
            }
        }
    }

    public final Particle[][] createParticles(Bitmap bitmap, PointF center) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Spacing equals the radius, so a 60x30 bitmap gives radius 5 and a grid of 6 rows by 12
        // columns.
        final float PARTICLE_RADIUS = Math.min(width, height) / 6.0f;
        // Shifts each sample so the bitmap's centre lands on center.
        float offsetX = center.x - bitmap.getWidth() / 2.0f;
        float offsetY = center.y - bitmap.getHeight() / 2.0f;
        Particle[][] particles = new Particle[(int) (height
                / PARTICLE_RADIUS)][(int) (width / PARTICLE_RADIUS)];

        for (int i = 0; i < particles.length; i++) {
            for (int j = 0; j < particles[i].length; j++) {
                Particle particle = new Particle();
                float px = j * PARTICLE_RADIUS;
                float py = i * PARTICLE_RADIUS;
                // Each particle takes the colour of the top-left pixel of its cell; the largest
                // index stays inside the bitmap, for example 55 for width 60.
                particle.color = bitmap.getPixel((int) px, (int) py);
                particle.x = px + offsetX;
                particle.y = py + offsetY;
                particle.radius = PARTICLE_RADIUS;
                // The larger bitmap side sets how far a particle may jump in one frame.
                particle.range = Math.max(width, height);
                particles[i][j] = particle;
            }
        }

        bitmap.recycle();
        return particles;
    }

    public class Particle {
        public int color;
        public float x, y;
        public int range;
        public float radius;
        public Paint paint;
        public Random random;

        public Particle() {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
            this.random = new Random();
        }

        // 随机抖动位置，半径随进度缩小
        public void draw(float progress, Canvas canvas) {
            paint.setColor(color);
            // Position changes on every draw, so the drift adds up over frames. Each step is under
            // 0.05 * range in either direction; for a range of 60 that is under 3 pixels.
            x += 0.1f * random.nextInt(range) * (random.nextFloat() - 0.5f);
            y += 0.1f * random.nextInt(range) * (random.nextFloat() - 0.5f);
            canvas.drawCircle(x, y, radius - progress * radius, paint);
        }
    }

}
