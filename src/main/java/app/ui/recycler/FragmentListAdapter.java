/*
 * Pages through a list of fragments and decides, when the data changes, which pages the pager must
 * rebuild. Item ids are the fragments' hash codes, and two snapshots map each hash code to its
 * position; getItemPosition compares the two. If itemKeys is refreshed after the list changes
 * while stableIds still holds the old positions, fragments that moved report POSITION_NONE.
 */
package app.ui.recycler;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public List<Fragment> fragments;
    // Both map a fragment's hash code to its position as a string
    public SparseArray<String> itemKeys;
    public SparseArray<String> stableIds;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.stableIds = new SparseArray<>();
        this.itemKeys = new SparseArray<>();
        rebuildStableIds();
        rebuildItemKeys();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return this.fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // A hash code missing from itemKeys means the fragment has left the list, so the result is
        // NONE. If the code is in both maps with the same position, the result is UNCHANGED; with
        // different positions, such as a stable "0" and a current "2", it is NONE. If the code is
        // only in itemKeys, the result is UNCHANGED.
        int hashCode = object.hashCode();
        String newKey = this.itemKeys.get(hashCode);
        int newPos = POSITION_UNCHANGED;
        if (newKey != null) {
            int index = 0;
            while (true) {
                if (index < this.stableIds.size()) {
                    if (this.stableIds.keyAt(index) == hashCode) {
                        if (newKey.equals(this.stableIds.get(this.stableIds.keyAt(index)))) {
                            newPos = POSITION_UNCHANGED;
                            break;
                        } else {
                            return POSITION_NONE;
                        }
                    } else {
                        index++;
                    }
                } else {
                    return POSITION_UNCHANGED;
                }
            }
            return newPos;
        } else {
            return POSITION_NONE;
        }
    }

    public final void rebuildStableIds() {
        this.stableIds.clear();
        for (int i = 0; i < this.fragments.size(); i++) {
            // The long id came from an int hash code, so intValue recovers it exactly; two
            // fragments with equal hash codes share one entry, and the later position wins.
            this.stableIds.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    public final void rebuildItemKeys() {
        this.itemKeys.clear();
        for (int i = 0; i < this.fragments.size(); i++) {
            this.itemKeys.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }
}
