// Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<View> mTitleViews = new ArrayList<>();
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        if (mTitleContainer != null) init();
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mTitleContainer != null) init();
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        mIndicator = null;
        // Titles sit in a plain LinearLayout that never scrolls, so outside adjust mode any titles
        // past the edge stay hidden. Outside adjust mode the library puts them in a
        // HorizontalScrollView and scrolls the selected one into view.
        mTitleContainer = new LinearLayout(getContext());
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
            mTitleViews.add(title);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitleViews);
        }
        if (mCurrentIndex >= count) mCurrentIndex = 0;
        select(mCurrentIndex);
        settle();
    }

    private void select(int position) {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
    }

    /** Puts every title in its resting state: the current one fully entered, the others left. */
    private void settle() {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == mCurrentIndex) title.onEnter(i, count, 1f, true);
            else title.onLeave(i, count, 1f, true);
        }
        if (mIndicator != null) mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            // leftToRight is always true here, while the library works out the scroll direction
            // and passes it.
            if (i == position) title.onLeave(i, count, positionOffset, true);
            else if (i == position + 1) title.onEnter(i, count, positionOffset, true);
            else title.onLeave(i, count, 1f, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mIndicator != null) mIndicator.onPageSelected(position);
        select(position);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) settle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) settle();
    }
}
