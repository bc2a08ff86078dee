package media.gc.arch.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import media.gc.arch.di.component.AppComponent;
import media.gc.arch.mvp.IView;

/**
 * Hands the activity the app component, sets its layout, then lets it set up its views.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements IView {
    private final SparseArray<View> viewCache = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(((BaseApplication) getApplication()).getAppComponent());
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initViews(savedInstanceState);
    }

    /**
     * Looks the view up once and keeps it, so repeated lookups skip the view tree.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return (T) view;
    }

    /**
     * The layout to show, or 0 for none.
     */
    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public abstract void inject(@NonNull AppComponent appComponent);
}
