package be.pellatix.android.news.model;

import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAccount;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * User data that belongs to the application.
 */
public class UserData {

	/**
	 * Plain holder with no Serializable and no copying; each accessor exposes the stored objects
	 * as they are.
	 */
	private SsoAccount ssoAccount;
	private DPPSite favoriteSite;
	/**
	 * The JSON key "likedUgcs" differs from the field name, so renaming the key breaks saved or
	 * received data.
	 */
	@SerializedName("likedUgcs")
	private List<Long> likedUgcIds;

	/**
	 * Default constructor for UserData
	 */
	public UserData() {

	}

	/**
	 * Get the sso account
	 * 
	 * @return the sso account
	 */
	public SsoAccount getSsoAccount() {
		return ssoAccount;
	}

	/**
	 * Set the sso account
	 * 
	 * @param ssoAccount
	 *            the account
	 */
	public void setSsoAccount(SsoAccount ssoAccount) {
		this.ssoAccount = ssoAccount;
	}

	/**
	 * Get the users favorite site
	 * 
	 * @return the users favorite site
	 */
	public DPPSite getFavoriteSite() {
		return favoriteSite;
	}

	/**
	 * Set the users favorite site
	 * 
	 * @param dppSite
	 *            the site
	 */
	public void setFavoriteSite(DPPSite dppSite) {
		this.favoriteSite = dppSite;
	}

	/**
	 * @return the likedUgcIds
	 */
	public List<Long> getLikedUgcIds() {
		// May be null until addLikedUgcId or the setter runs, so callers must check before
		// iterating.
		return likedUgcIds;
	}

	/**
	 * @param likedUgcIds
	 *            the likedUgcIds to set
	 */
	public void setLikedUgcIds(List<Long> likedUgcIds) {
		this.likedUgcIds = likedUgcIds;
	}

	/**
	 * @param id
	 *            id to be added to this liked ugc's
	 */
	public void addLikedUgcId(Long id) {
		// Creates the list on first use. Duplicate ids are not filtered, so the same id can appear
		// twice.
		if (likedUgcIds == null) {
			likedUgcIds = new ArrayList<Long>();
		}
		likedUgcIds.add(id);
	}

	/**
	 * @param id
	 *            id to be removed from this liked ugc's
	 */
	public void removeLikedUgcId(Long id) {
		if (likedUgcIds != null) {
			// The Long argument picks remove(Object), not remove(int index). Only the first
			// matching entry goes, so a duplicated id leaves copies behind.
			likedUgcIds.remove(id);
		}
	}
}
