/*
 * Stand-in for magicshow's com.zero.magicshow.stickers.StickerView: a transparent layer over the
 * preview holding picture stickers that the finger drags around (unless locked). r() tells
 * whether it holds none, k() draws the stickers into a bitmap of the view's size.
 */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    private final List<Bitmap> stickers = new ArrayList<>();
    private final List<PointF> places = new ArrayList<>();
    private boolean locked;
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a sticker centred on the view, on top of the others. */
    public void a(Bitmap sticker) {
        stickers.add(sticker);
        places.add(new PointF((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f));
        invalidate();
    }

    public boolean r() {
        return stickers.isEmpty();
    }

    public Bitmap k() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = -1;
            for (int i = stickers.size() - 1; i >= 0 && dragged < 0; i--) {
                PointF p = places.get(i);
                if (x >= p.x && y >= p.y && x <= p.x + stickers.get(i).getWidth() && y <= p.y + stickers.get(i).getHeight()) {
                    dragged = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragged >= 0) {
            places.get(dragged).offset(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return dragged >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), places.get(i).x, places.get(i).y, null);
        }
    }
}
