/*
 * Text view that scrolls its single line as a marquee that repeats without end, because the view
 * reports itself as focused at all times.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
    }


    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * TextView runs a marquee only for a focused or selected view, so always returning true starts
     * the scrolling without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
