/*
 * Frame layout that hands the full window insets to every child, rather than stopping once a child
 * consumes them. It also asks for insets again whenever a child is added.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(21)
    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // A newly added child would otherwise wait for the next inset pass, so requesting
                // one now delivers insets to it.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    @Override
    @TargetApi(20)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        // The insets are returned as received, whatever the children did with them.
        return insets;
    }

}
