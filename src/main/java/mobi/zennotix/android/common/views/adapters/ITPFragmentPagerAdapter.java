package mobi.zennotix.android.common.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base implementation of a FragmentPagerAdapter that keeps track of the
 * fragments it creates
 *
 */
public abstract class ITPFragmentPagerAdapter extends FragmentPagerAdapter{
	/**
	 * Arraylist that keeps track of the current
	 * active fragments
	 */
	private ArrayList<Fragment> fragments;

	/**
	 * Main constructor
	 * @param fragmentManager
	 */
	public ITPFragmentPagerAdapter(FragmentManager fragmentManager){
		super(fragmentManager);
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The list is padded with nulls up to position so set() never goes out of bounds; an
		// existing entry is kept, not overwritten.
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
		// Clears the slot rather than removing it, so later positions keep their indices.
		fragments.set(position, null);
	}

	/**
	 * Finds the fragment at the given position
	 * @param position
	 * @return
	 */
	public Fragment findFragment(int position) {
		// Positions never instantiated return null instead of throwing.
		if(position < fragments.size())
			return fragments.get(position);
		else
			return null;
	}

	/**
	 * Returns the live list, not a copy; slots may hold null.
	 */
	public ArrayList<Fragment> getFragments(){
		return fragments;
	}
}
