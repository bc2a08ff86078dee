/*
 * Pager tab title that follows the indicator as it moves, blending its text color between the
 * normal and selected colors and scaling between minScale and full size. The selected tab is shown
 * in bold.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.views;

import android.content.Context;
import android.graphics.Typeface;

import app.util.AppUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale = 0.88f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(AppUtils.evaluateColor(enterPercent, mNormalColor, mSelectedColor));

        // Scale grows linearly from minScale to 1 as enterPercent goes from 0 to 1. With minScale
        // 0.88 and enterPercent 0.5, the scale is 0.94.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(AppUtils.evaluateColor(leavePercent, mSelectedColor, mNormalColor));

        // This mirrors onEnter: leavePercent 0 keeps full size, 1 reaches minScale, and 0.5 gives
        // 0.94 with the default minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * 最小缩放值
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
