/*
 * A SurfaceView runs the game's render loop on its own thread and passes touch and key input to a
 * Game instance, scaling between the device screen and the fixed logical size Game.SCREEN_WIDTH by
 * Game.SCREEN_HEIGHT. The constructor installs platform adapters into static fields of Tools,
 * Sound, Game and Record and computes scale factors against a 320 by 533 reference size. It also
 * picks a drawing mode: small screens draw straight onto the surface, others draw into an
 * offscreen bitmap that is then copied. surfaceCreated starts the loop, and surfaceDestroyed
 * clears isViewOn so the loop ends.
 */
package com.sg.daldaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, Runnable {
    SurfaceHolder sh;
    Thread thread;
    boolean isViewOn;
    Game game;
    //双缓冲
    Bitmap buffBitmap;
    /**
     * Created only when Engine.isSmallScreen is false; in small-screen mode it stays null and
     * paint never touches it.
     */
    Canvas buffCanvas;
    public static int repaintTimes; //总绘制次数
    /**
     * 1000 / 25 gives 40 ms, the target time between frames.
     */
    public static final int FPS = 25, sleepTime = 1000 / FPS; //帧频
    /**
     * Start time of the previous frame, which run uses to work out how long to sleep.
     */
    long lastTime;
    Paint paint;
    ATools tools;
    Message msg;

    public GameCanvas(Context context) {
        super(context);
        this.setKeepScreenOn(true);// 屏幕常亮
        this.setFocusable(true);// 只有获得焦点才能接收事件
        this.setOnTouchListener(this);
        sh = this.getHolder();
        sh.addCallback(this);
        paint = new Paint();
        game = new Game();
        init(game, context);

        // Static so onTouch can turn screen pixels back into logical ones; a 480 pixel wide screen
        // gives 480 / 320 = 1.5.
        scaleWidthPercent = GMIDlet.screenWidth / 320.0f;
        scaleHeightPercent = GMIDlet.screenHeight / 533.0f;

        // Sized at the logical resolution, not the device resolution; paint scales it up when it
        // draws it onto the surface.
        buffBitmap = Bitmap.createBitmap(Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);

        if (Engine.isSmallScreen) {

            DisplayMetrics displaysMetrics = context.getResources().getDisplayMetrics();

            ATools.setOption(displaysMetrics.densityDpi, 0);

        } else {
            buffCanvas = new Canvas(buffBitmap);
        }

        // Static handle to the most recently constructed canvas.
        me = this;
    }

    /**
     * Fills static fields that other classes read through Tools.tools, Sound.sound, Game.msg and
     * Record.record, so each new canvas replaces the previous adapters.
     */
    public void init(Game game, Context context) {
        tools = new ATools(this);
        Tools.tools = tools;
        Sound.sound = new ASound(context);
        Game.msg = new AMessage();
        Record.record = new ARecord();
    }


    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is started each time the surface is created; surfaceDestroyed clears
        // isViewOn, and an older thread's run ends at its next loop check.
        thread = new Thread(this);
        isViewOn = true;
        thread.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        isViewOn = false;
    }

    static GameCanvas me;
    static float scaleWidthPercent;
    static float scaleHeightPercent;

    /**
     * Both branches scale the surface canvas first, so drawing at logical coordinates fills the
     * screen; the buffered branch draws into the unscaled bitmap and then stretches it in a single
     * drawBitmap.
     */
    public void paint(Canvas g) {

        if (Engine.isSmallScreen) {
            if (scaleWidthPercent != 1 || scaleHeightPercent != 1) {
                g.scale(scaleWidthPercent, scaleHeightPercent);// 缩放画布
            }

            drawAll(g);
        } else {
            // Smoothing is only added when the bitmap is actually stretched.
            if (Engine.isAntiJC && (scaleWidthPercent != 1 || scaleHeightPercent != 1)) {
                g.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
            }
            if (scaleWidthPercent != 1 || scaleHeightPercent != 1) {
                g.scale(scaleWidthPercent, scaleHeightPercent);// 缩放画布
            }
            // The buffer keeps its old pixels between frames, so it is cleared to white each time
            // before redrawing.
            buffCanvas.drawColor(Color.WHITE);
            drawAll(buffCanvas);

            g.drawBitmap(buffBitmap, 0, 0, null);

        }
    }

    public void drawAll(Canvas g) {
        // Limits drawing to the logical area, so anything past it stays off screen after scaling.
        g.clipRect(0, 0, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT);
        game.paint();
        tools.drawAll(g, paint);
    }

    final public void run() {
        Canvas canvas = null;
        // The thread check makes an older loop stop once surfaceCreated has started a newer
        // thread.
        while (isViewOn && thread == Thread.currentThread()) {
            try {
                long curTime = System.currentTimeMillis();
                long afterRepaintTime = curTime - lastTime;
                lastTime = curTime;

                // Example: if 15 ms passed since the last frame, it sleeps 40 - 15 = 25 ms and
                // moves lastTime forward by 25, so the next frame is measured from when it woke
                // up.
                if (afterRepaintTime < sleepTime) {
                    Thread.sleep(sleepTime - afterRepaintTime);
                    lastTime += sleepTime - afterRepaintTime;
                }

                // lockCanvas can return null when the surface is not valid; the drawColor call
                // then throws, the catch block prints it, and finally skips the unlock.
                canvas = sh.lockCanvas();
                canvas.drawColor(Color.BLACK);

                // Frames are drawn while holding the holder's lock, so other code that
                // synchronizes on sh cannot run in the middle of a frame.
                synchronized (sh) {
                    paint(canvas);
                    repaintTimes++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    sh.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Last pointer position in logical coordinates, used to ignore moves smaller than 0.1.
     */
    double lastX, lastY;

    public boolean onTouch(View v, MotionEvent event) {
        boolean isTouch = false;
        // Converts to logical coordinates; with a scale of 1.5, a touch at x = 480 becomes 320.
        double px = event.getX() / scaleWidthPercent;
        double py = event.getY() / scaleHeightPercent;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            game.touch((int) px, (int) py, Game.MOTION_DOWN);
            isTouch = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            game.touch((int) px, (int) py, Game.MOTION_UP);
            isTouch = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {


            // move_x and move_y become the offset from the press point whenever the pointer is off
            // it on either axis; if it sits exactly on the press point, the old values stay.
            if (Game.press_x - px != 0) {
                Game.move_x = px - Game.press_x;
                Game.move_y = py - Game.press_y;
            }

            if (Game.press_y - py != 0) {
                Game.move_x = px - Game.press_x;
                Game.move_y = py - Game.press_y;
            }

            // The move is only sent to the game when the pointer has shifted more than 0.1 logical
            // units on an axis; the last position is updated either way.
            if (Math.abs(lastX - px) > 0.1 || Math.abs(lastY - py) > 0.1) {
                lastX = px;
                lastY = py;

                game.touch((int) px, (int) py, Game.MOTION_MOVE);
                isTouch = true;
            } else {
                lastX = px;
                lastY = py;
            }
            // Every move event is reported as handled, even when it was not sent to the game.
            isTouch = true;
        }
        // Other actions, such as cancel, are not handled and return false.
        return isTouch;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        game.keyPressed(getKey(keyCode));
        // The result comes from the superclass, so the game's handling never consumes the key on
        // its own.
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        game.keyReleased(getKey(keyCode));
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Maps the zero key and the D-pad keys to the codes the game expects; other key codes pass
     * through unchanged.
     */
    public int getKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                keyCode = Game.KEY_0;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                keyCode = Game.KEY_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                keyCode = Game.KEY_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                keyCode = Game.KEY_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                keyCode = Game.KEY_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                keyCode = Game.KEY_OK;
                break;
        }
        return keyCode;
    }

}
