package app.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fronts.daybreak.mammoth.R;

/**
 * 抽象fragment
 */
public abstract class BaseFragment extends Fragment {

  /** 是否对用户可见 */
  public boolean isVisibleToUser = false;
  /**
   * Set in onViewCreated. A visibility hint that arrives before it is read there.
   */
  public boolean viewCreated = false;

  @LayoutRes
  public abstract int getLayoutId();

  public View findView(int id) {
    return getView().findViewById(id);
  }

  public View contentView;
  /** 懒加载模式 */
  public int lazyLoadMode;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The subclass layout is added inside the base container and fills it. A layout id of 0
    // leaves the container empty.
    View root = inflater.inflate(R.layout.fragment_base, null);
    @LayoutRes int layoutId = getLayoutId();
    if (layoutId != 0) {
      contentView = getActivity().getLayoutInflater().inflate(layoutId, null);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      contentView.setLayoutParams(lp);
      FrameLayout container2 = (FrameLayout) root.findViewById(R.id.base_container);
      container2.addView(contentView);
    }
    return root;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (isVisibleToUser) {
      onLazyHide(true);
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (viewCreated && isVisibleToUser) {
      onLazyShow(true);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;
    // Lazy mode 0 treats the fragment as visible from creation. Other modes take the hint given
    // so far, and later ones from setUserVisibleHint.
    if (lazyLoadMode == 0) {
      isVisibleToUser = true;
    } else {
      isVisibleToUser = getUserVisibleHint();
    }
    initView();
  }

  /**
   * resume is true when the call comes from the lifecycle, and false when it comes from a
   * visibility hint change.
   */
  public void onLazyShow(boolean resume) {

  }

  public void onLazyHide(boolean pause) {

  }

  public abstract void initView();

  /**
   * A hint is acted on only after the view exists; an earlier one is read in onViewCreated.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!viewCreated) {
      return;
    }

    if (isVisibleToUser) {
      this.isVisibleToUser = true;
      onLazyShow(false);
    } else {
      this.isVisibleToUser = false;
      onLazyHide(false);
    }
  }
}
