package mobi.zennotix.android.common.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base implementation of a FragmentStatePagerAdapter that keeps track of the
 * fragments it creates
 *
 */
public abstract class ITPFragmentStatePagerAdapter extends FragmentStatePagerAdapter{
	/**
	 * Arraylist that keeps track of the current
	 * active fragments
	 */
	private ArrayList<Fragment> fragments;

	/**
	 * Main constructor
	 * @param fragmentManager
	 */
	public ITPFragmentStatePagerAdapter(FragmentManager fragmentManager){
		super(fragmentManager);
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Pads with nulls up to position so set() stays in bounds; a slot already holding a
		// fragment is left unchanged.
		Object obj = super.instantiateItem(container, position);

		// Store fragment
		while(fragments.size() <= position)
			fragments.add(null);

		if(obj != null && obj instanceof Fragment && fragments.get(position) == null)
			fragments.set(position, (Fragment)obj);

		return obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// The slot is nulled, not removed, so indices of other positions stay aligned with pager
		// positions.
		fragments.set(position, null);
	}

	/**
	 * Finds the fragment at the given position
	 * @param position
	 * @return
	 */
	public Fragment findFragment(int position) {
		// Positions past the tracked range return null rather than throwing.
		if(position < fragments.size())
			return fragments.get(position);
		else
			return null;
	}

	/**
	 * Returns the internal list itself; destroyed positions appear as null entries.
	 */
	public ArrayList<Fragment> getFragments(){
		return fragments;
	}
}
