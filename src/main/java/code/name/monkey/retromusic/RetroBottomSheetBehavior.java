/*
 * Bottom sheet behaviour whose dragging can be switched off at run time; setDraggable flips a flag
 * that onTouchEvent checks before passing events on to BottomSheetBehavior.
 */
package code.name.monkey.retromusic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class RetroBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts true, so a new behaviour drags like its parent until setDraggable(false) is called.
     */
    private boolean draggable = true;

    public RetroBottomSheetBehavior() {
        super();
    }

    public RetroBottomSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggable(final boolean draggable) {
        this.draggable = draggable;
    }

    // Touch events are not handled while dragging is disabled
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Returning false tells the CoordinatorLayout this child did not consume the event.
        if (!draggable) {
            return false;
        }

        return super.onTouchEvent(parent, child, event);
    }
}
