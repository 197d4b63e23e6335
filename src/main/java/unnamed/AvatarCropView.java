/*
 * Custom view that shows a bitmap behind a fixed-ratio crop frame, lets the user pan and zoom it
 * by touch or accessibility actions, and exports the framed region as bytes. Position is kept as
 * offsetX/offsetY, the bitmap fraction shown at the frame centre, and zoom as scale on top of a
 * cover-fit base scale. getBaseScale feeds drawing, dragging, clamping and cropping alike.
 * onSizeChanged lays out cropRect, and each change to offsets or scale goes through clampOffsets
 * so the bitmap keeps covering the frame. Gesture ends and accessibility edits call
 * notifyZoomChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import chat.nihaoya.app.R;

import java.util.WeakHashMap;

public final class AvatarCropView extends View {

    public final float aspectRatio;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cropRect = new RectF();
    public final ScaleGestureDetector scaleDetector;
    public Bitmap bitmap;
    /**
     * Fraction (0 to 1) of the bitmap's width and height that sits at the crop frame's centre; 0.5
     * centres the image.
     */
    public float offsetX = 0.5f;
    public float offsetY = 0.5f;
    /**
     * User zoom on top of the cover-fit base scale, kept between 1 and 8 by setImage and zoomBy,
     * so the bitmap is never smaller than the frame.
     */
    public float scale = 1f;
    public boolean editable;
    /**
     * Last pointer position, used to turn each move into a delta; it is updated on every move even
     * while pinching, so a drag resuming after a pinch does not jump.
     */
    public float lastTouchX;
    public float lastTouchY;
    public Runnable changeListener;

    public AvatarCropView(Context context, float aspectRatio) {
        super(context);
        this.aspectRatio = aspectRatio;
        setBackgroundColor(context.getColor(R.color.nihaoya_surface));
        // The description depends only on whether the ratio is exactly 1, the same test cropBitmap
        // uses to choose between 512 and 1024.
        setContentDescription(aspectRatio == 1f ? "头像裁剪区域" : "封面裁剪区域");
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setFocusable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 1));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Touch handling and accessibility actions check the editable field itself, not isEnabled.
        setEnabled(editable);
    }

    public final void setImage(Bitmap value, float nextOffsetX, float nextOffsetY, float nextScale) {
        bitmap = value;
        offsetX = nextOffsetX;
        offsetY = nextOffsetY;
        // Scale is clamped before clampOffsets because the allowed offset range depends on it;
        // before layout cropRect is empty, clampOffsets does nothing, and onSizeChanged clamps
        // later.
        scale = Math.max(1f, Math.min(8f, nextScale));
        clampOffsets();
        invalidate();
    }

    public void setChanged(Runnable listener) {
        changeListener = listener;
    }

    public final byte[] cropBitmap() {
        // Returns null, after reporting, when there is no bitmap or the view has not been laid out
        // yet.
        if (bitmap == null || cropRect.isEmpty()) {
            ErrorReporter.report();
            return null;
        }
        // Maps the frame back to bitmap pixels: for a 2000x1000 bitmap, a 600x600 frame and scale
        // 1, baseScale is max(0.3, 0.6) = 0.6, the source region is 1000x1000, and offsets 0.5/0.5
        // give left 500 and top 0.
        float baseScale = getBaseScale();
        float sourceWidth = cropRect.width() / baseScale;
        float sourceHeight = cropRect.height() / baseScale;
        int left = Math.max(0, Math.round(offsetX * bitmap.getWidth() - sourceWidth / 2f));
        int top = Math.max(0, Math.round(offsetY * bitmap.getHeight() - sourceHeight / 2f));
        // Width and height are cut to what remains inside the bitmap and kept at least 1, so
        // createBitmap never gets an empty region.
        int width = Math.max(1, Math.min(Math.round(sourceWidth), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(sourceHeight), bitmap.getHeight() - top));
        var sourceCrop = Bitmap.createBitmap(bitmap, left, top, width, height);
        try {
            return RichContent.imageBytes(sourceCrop, aspectRatio == 1f ? 512 : 1024);
        } finally {
            // createBitmap can return the source bitmap itself when the region covers all of it;
            // recycling that would break the view's own bitmap, so only a distinct copy is
            // recycled.
            if (sourceCrop != bitmap) {
                sourceCrop.recycle();
            }
        }
    }

    /**
     * Cover-fit factor that makes the bitmap fill the frame in both directions, times the user
     * zoom; with no bitmap it is 1.
     */
    public final float getBaseScale() {
        if (bitmap == null) {
            return 1f;
        }
        return Math.max(
                cropRect.width() / bitmap.getWidth(),
                cropRect.height() / bitmap.getHeight()
        ) * scale;
    }

    public final void clampOffsets() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float baseScale = getBaseScale();
        // Half the frame size as a fraction of the scaled bitmap; offsets stay within [margin, 1 -
        // margin] so no bitmap edge enters the frame. With the 2000x1000 bitmap, 600x600 frame and
        // scale 1, margin is 0.25 and marginY is 0.5, so offsetX ranges from 0.25 to 0.75 and
        // offsetY is pinned at 0.5. Because baseScale is at least the cover-fit factor, each
        // margin is at most 0.5 and the range is never empty.
        float margin = cropRect.width() / (bitmap.getWidth() * 2 * baseScale);
        float marginY = cropRect.height() / (bitmap.getHeight() * 2 * baseScale);
        offsetX = Math.max(margin, Math.min(1f - margin, offsetX));
        offsetY = Math.max(marginY, Math.min(1f - marginY, offsetY));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The frame is the largest rectangle of aspectRatio inside a 12dp inset, centred in the
        // view; e.g. 1080x800 at density 3 leaves 1008x728, so a square frame is 728x728.
        float margin = 12f * getResources().getDisplayMetrics().density;
        float contentWidth = width - margin * 2f;
        float contentHeight = height - margin * 2f;
        float finalWidth = Math.min(contentWidth, contentHeight * aspectRatio);
        float finalHeight = finalWidth / aspectRatio;
        cropRect.set(
                (width - finalWidth) / 2f,
                (height - finalHeight) / 2f,
                (width + finalWidth) / 2f,
                (height + finalHeight) / 2f
        );
        // Re-clamps because a new frame size changes the base scale and therefore the allowed
        // offset range.
        clampOffsets();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !cropRect.isEmpty()) {
            float baseScale = getBaseScale();
            float scaledWidth = bitmap.getWidth() * baseScale;
            float scaledHeight = bitmap.getHeight() * baseScale;
            canvas.save();
            canvas.clipRect(cropRect);
            canvas.drawColor(Color.WHITE);
            // The destination rectangle puts bitmap point (offsetX, offsetY) on the frame centre;
            // the clip keeps the image inside the frame, over a white fill.
            canvas.drawBitmap(
                    bitmap,
                    null,
                    new RectF(
                            cropRect.centerX() - offsetX * scaledWidth,
                            cropRect.centerY() - offsetY * scaledHeight,
                            cropRect.centerX() + (1f - offsetX) * scaledWidth,
                            cropRect.centerY() + (1f - offsetY) * scaledHeight
                    ),
                    bitmapPaint
            );
            canvas.restore();
        }
        // The outline is drawn after restore, so it is not clipped and appears even without a
        // bitmap.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        strokePaint.setColor(getContext().getColor(R.color.nihaoya_brand));
        canvas.drawRect(cropRect, strokePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means the rest of that gesture is not delivered to
        // this view.
        if (!editable || bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // Stops parents from taking over the drag; released again on up and cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    // Pixel movement is divided by the scaled bitmap size to get a fraction, then
                    // subtracted so the image follows the finger: with a 1200px scaled width,
                    // dragging 120px right lowers offsetX by 0.1.
                    offsetX -= (event.getX() - lastTouchX) / (bitmap.getWidth() * getBaseScale());
                    offsetY -= (event.getY() - lastTouchY) / (bitmap.getHeight() * getBaseScale());
                    clampOffsets();
                    invalidate();
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, tracking switches to the other pointer (index 1 if
                // pointer 0 left, else 0) so the next move does not jump.
                int nextIndex = event.getActionIndex() == 0 ? 1 : 0;
                lastTouchX = event.getX(nextIndex);
                lastTouchY = event.getY(nextIndex);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The change is reported once per gesture, at its end, not on every move.
                notifyZoomChanged();
                super.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                notifyZoomChanged();
                break;
            default:
                break;
        }
        // Returns true for every event while editable with a bitmap, so the whole gesture keeps
        // arriving here.
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reported to accessibility services as an image; the six custom zoom and pan actions are
        // offered only while editable.
        info.setClassName("android.widget.ImageView");
        if (editable) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(10001, "放大"));
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(10002, "缩小"));
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(10003, "向左查看"));
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(10004, "向右查看"));
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(10005, "向上查看"));
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(10006, "向下查看"));
        }
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (editable) {
            switch (action) {
                // Factors 1.25 and 0.8 are reciprocals, so zooming in then out returns to the same
                // scale unless a limit clamped it; each pan step moves 15 percent of the frame
                // size.
                case 10001:
                    zoomBy(1.25f, true);
                    return true;
                case 10002:
                    zoomBy(0.8f, true);
                    return true;
                case 10003:
                    panBy(-0.15f, 0f);
                    return true;
                case 10004:
                    panBy(0.15f, 0f);
                    return true;
                case 10005:
                    panBy(0f, -0.15f);
                    return true;
                case 10006:
                    panBy(0f, 0.15f);
                    return true;
                default:
                    break;
            }
        }
        // Unknown actions, and all actions while not editable, fall through to the default
        // handling.
        return super.performAccessibilityAction(action, arguments);
    }

    public final void zoomBy(float factor, boolean announce) {
        if (!editable || bitmap == null) {
            return;
        }
        // Clamping to 1..8 keeps the image covering the frame; e.g. scale 7 times 1.25 gives 8,
        // not 8.75.
        scale = Math.max(1f, Math.min(8f, scale * factor));
        clampOffsets();
        // Announced changes go through notifyZoomChanged, which also redraws; silent ones only
        // redraw.
        if (announce) {
            notifyZoomChanged();
        } else {
            invalidate();
        }
    }

    public final void panBy(float horizontal, float vertical) {
        if (!editable || bitmap == null) {
            return;
        }
        // The step is a fraction of the frame turned into a bitmap fraction: 0.15 of a 600px frame
        // over a 1200px scaled width adds 0.075 to offsetX.
        offsetX += cropRect.width() * horizontal / (bitmap.getWidth() * getBaseScale());
        offsetY += cropRect.height() * vertical / (bitmap.getHeight() * getBaseScale());
        clampOffsets();
        notifyZoomChanged();
    }

    public final void notifyZoomChanged() {
        // The state text is the zoom as a rounded percentage, e.g. scale 1.25 gives "125%".
        String stateDescription = Math.round(scale * 100f) + "%";
        // Reads the shared view map before the state description is set.
        WeakHashMap<?, ?> viewMap = ViewSupport.registry;
        new ViewTagProperty(R.id.tag_state_description, CharSequence.class, 64, 30, 2)
                .set(this, stateDescription);
        if (changeListener != null) {
            changeListener.run();
        }
        invalidate();
    }
}
