package mobi.zennotix.pellatix.common.fragments;

import mobi.zennotix.android.common.framework.app.ITPBaseFragment;

/**
 * Shared fragment base with no behaviour beyond ITPBaseFragment.
 */
public class BaseFragment extends ITPBaseFragment {

}
