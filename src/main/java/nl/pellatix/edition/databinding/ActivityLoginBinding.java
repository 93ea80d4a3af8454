package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the login screen. It holds the toolbar, web view container and loader, and has
 * no bindable variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView garnoLinToolbar;

  @NonNull
  public final LinearLayout loginWebviewContainer;

  @NonNull
  public final ProgressBar prgLoader;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView garnoLinToolbar, LinearLayout loginWebviewContainer, ProgressBar prgLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.garnoLinToolbar = garnoLinToolbar;
    this.loginWebviewContainer = loginWebviewContainer;
    this.prgLoader = prgLoader;
  }
}
