package media.musicrecognition.freemusicdownload.listentomp3songs.views;

import android.content.Context;
import android.graphics.Typeface;

import common.shared.support.util.AppUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale = 0.88f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(AppUtils.evaluateColor(enterPercent, c_4, b));

        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(AppUtils.evaluateColor(leavePercent, b, c_4));

        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void a(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void c(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * 最小缩放值
     */
    public void setMinScale(float minScale) {
        // No range check here. A value above 1 makes entering titles shrink instead of grow.
        this.minScale = minScale;
    }
}
