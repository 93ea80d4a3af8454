package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import nl.pellatix.edition.R;

/**
 * Data binding for activity_cnv. It exposes six views, plus the selected and total page numbers
 * that feed the page counter text.
 */
public abstract class ActivityCnvBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cnvActivityConstraintLayout;

  @NonNull
  public final FrameLayout frameLayoutCnvActivityErrorFragmentContainer;

  @NonNull
  public final ProgressBar progressBarCnvActivity;

  @NonNull
  public final AppCompatTextView textViewCnvActivityPageCounter;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final ViewPager2 viewPager2CnvActivityPages;

  /**
   * Change this only through setSelectedPage so the dirty flag is set and a rebind is scheduled.
   */
  @Bindable
  public int mSelectedPage;

  /**
   * Change this only through setTotalPages; assigning the field directly does not refresh the
   * counter.
   */
  @Bindable
  public int mTotalPages;

  public ActivityCnvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cnvActivityConstraintLayout,
      FrameLayout frameLayoutCnvActivityErrorFragmentContainer, ProgressBar progressBarCnvActivity,
      AppCompatTextView textViewCnvActivityPageCounter, ComposeView toolbar,
      ViewPager2 viewPager2CnvActivityPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cnvActivityConstraintLayout = cnvActivityConstraintLayout;
    this.frameLayoutCnvActivityErrorFragmentContainer = frameLayoutCnvActivityErrorFragmentContainer;
    this.progressBarCnvActivity = progressBarCnvActivity;
    this.textViewCnvActivityPageCounter = textViewCnvActivityPageCounter;
    this.toolbar = toolbar;
    this.viewPager2CnvActivityPages = viewPager2CnvActivityPages;
  }

  public abstract void setSelectedPage(int selectedPage);

  public abstract void setTotalPages(int totalPages);

  @NonNull
  public static ActivityCnvBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must put the root into the
    // view hierarchy.
    return ViewDataBinding.<ActivityCnvBinding>inflateInternal(inflater, R.layout.activity_cnv, null, false, component);
  }
}
