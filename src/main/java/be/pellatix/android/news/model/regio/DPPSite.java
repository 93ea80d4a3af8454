package be.pellatix.android.news.model.regio;

import be.pellatix.android.news.util.CimUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Regional site. Gson maps "cities" to subCities and "region-code" to regionCode.
 */
public class DPPSite implements Serializable {

	public enum SiteType {
		CITY, TOWN_AND_SURROUNDINGS
	};

	/**
	 * Throws NullPointerException if dppSite is null.
	 */
	public static String getNameForCIM(DPPSite dppSite, String sectionName) {
		return getNameForCIM(dppSite.getName(), sectionName);
	}

	/**
	 * Only the site name is encoded; sectionName is appended unchanged after a slash.
	 */
	public static String getNameForCIM(String siteName, String sectionName) {
		return CimUtil.encodeForCIM(siteName) + "/" + sectionName;
	}

	private int id;
	private String name;
	private SiteType type;
	@SerializedName("crowdy_news_key")
	private String crowdyNewsKey;
	@SerializedName("region-code")
	private String regionCode;
	@SerializedName("cities")
	private List<DPPCity> subCities;

	public DPPSite(int id, String name, SiteType type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SiteType getType() {
		return type;
	}

	public void setType(SiteType type) {
		this.type = type;
	}

	public String getCrowdyNewsKey() {
		return crowdyNewsKey;
	}

	public void setCrowdyNewsKey(String crowdyNewsKey) {
		this.crowdyNewsKey = crowdyNewsKey;
	}

	/**
	 * No setter exists, so regionCode only comes from deserialization.
	 */
	public String getRegionCode() {
		return regionCode;
	}

	public List<DPPCity> getSubCities() {
		return subCities;
	}

	public void setSubCities(List<DPPCity> subCities) {
		this.subCities = subCities;
	}

	@Override
	public String toString() {
		return getName();
	}
}
