package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates getLayoutId(), hands the view to initView once it is created (which binds
 * the ButterKnife fields and clicks of the subclass; subclasses call super.initView), and runs
 * initEventAndData after the subclass's own onViewCreated work (its presenter is attached by then).
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public void initView(View view) {
        // Subclasses that override this must call super, or their ButterKnife fields and clicks
        // stay unbound.
        ButterKnife.bind(this, view);
    }

    public abstract void initEventAndData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // false: the fragment manager attaches the view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the layout from getLayoutId is inflated before binding.
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Comes after onViewCreated, so initEventAndData finds the views bound.
        initEventAndData();
    }
}
